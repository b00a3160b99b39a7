/*
 * On a double tap, sets the seek bar back to the start value given at construction and writes true
 * into flags[0]. Because the array is shared by reference, whoever passed it in sees the change.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Dslr_GestureListner extends GestureDetector.SimpleOnGestureListener {

    final boolean[] flags;
    final SeekBar seekBar;
    final int start;

    public Dslr_GestureListner(Dslr_CameraActivity act, SeekBar seekBar, int start, boolean[] flags) {
        this.seekBar = seekBar;
        this.start = start;
        this.flags = flags;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        seekBar.setProgress(start);
        flags[0] = true;
        return true;
    }
}
