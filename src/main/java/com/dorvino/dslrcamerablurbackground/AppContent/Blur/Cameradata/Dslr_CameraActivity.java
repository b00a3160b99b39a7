package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.media.MediaActionSound;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.dslrcamerablurbackground.R;

import java.io.File;

/**
 * Tilt-shift camera: the preview with the focus band drawn over it. The slider sets the band's
 * range (a pinch moves the slider, a double tap resets it), a drag moves the band, and the
 * shutter takes the picture through Dslr_Capture.
 */
public class Dslr_CameraActivity extends AppCompatActivity {

    /**
     * Static so that Dslr_Capture can read the band through cameraView and store the saved picture
     * in savedFile.
     */
    public static SeekBar rangeSeek;
    public static Dslr_CameraView cameraView;
    public static File savedFile;
    Dslr_OverlayView overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_camera);
        cameraView = (Dslr_CameraView) findViewById(R.id.cameraView);
        overlayView = (Dslr_OverlayView) findViewById(R.id.overlayView);
        overlayView.cameraActivity = this;
        rangeSeek = (SeekBar) findViewById(R.id.rangeSeek);
        rangeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress 0..1000 gives a band of up to half the preview's height
                cameraView.focusRange = progress / 2000.0f;
                overlayView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A one-element array, because a final local cannot be reassigned from inside the
        // listeners. It is shared with Dslr_GestureListner and cleared here at the end of each
        // gesture.
        final boolean[] doubleTapped = new boolean[1];
        final ScaleGestureDetector pinch = new ScaleGestureDetector(this, new Dslr_Scale(this));
        final GestureDetector taps = new GestureDetector(this, new Dslr_GestureListner(this, rangeSeek, 500, doubleTapped));
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Both detectors see every event, including the moves that also drag the band.
                pinch.onTouchEvent(e);
                taps.onTouchEvent(e);
                // one finger drags the band's centre, except in the gesture of a double tap
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !doubleTapped[0]) {
                    // The preview's top maps to -1 and its bottom to 1. For example, with top 0
                    // and height 1000, y 750 gives 0.5. There is no clamp, so a finger outside the
                    // preview gives a value beyond -1..1.
                    cameraView.focusCenter = (e.getY() - cameraView.previewTop) / cameraView.previewHeight * 2.0f - 1.0f;
                    overlayView.invalidate();
                }
                // The flag is cleared on lift, so the next gesture can drag again.
                if (e.getActionMasked() == MotionEvent.ACTION_UP) doubleTapped[0] = false;
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            }
        });
        findViewById(R.id.buttonCapture).setOnClickListener(new Dslr_Flash(this, new MediaActionSound(), findViewById(R.id.flashView)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened here and released in onPause. surfaceCreated uses it, so open() has
        // to have run first.
        cameraView.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();
    }
}
