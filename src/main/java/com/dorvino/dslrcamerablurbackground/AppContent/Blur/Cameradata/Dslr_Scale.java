/*
 * Converts pinch gestures into progress on the static Dslr_CameraActivity.rangeSeek, keeping
 * zoomLevel within 0 to 2.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.view.ScaleGestureDetector;

public class Dslr_Scale implements ScaleGestureDetector.OnScaleGestureListener {

    final Dslr_CameraActivity activity;
    float zoomLevel = 1.0f;

    public Dslr_Scale(Dslr_CameraActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor scales zoomLevel + 2, not the level itself, so a pinch can still grow the
        // level up from 0. For example, level 1 with factor 1.1 gives 1.1 times 3 minus 2 = 1.3.
        this.zoomLevel = (detector.getScaleFactor() * (this.zoomLevel + 2.0f)) - 2.0f;
        if (this.zoomLevel < 0.0f) {
            this.zoomLevel = 0.0f;
        }
        if (this.zoomLevel > 2.0f) {
            this.zoomLevel = 2.0f;
        }
        // The range 0 to 2 maps onto 0 to 1000, so 1.3 becomes 650.
        Dslr_CameraActivity.rangeSeek.setProgress((int) (1000.0f * (this.zoomLevel / 2.0f)));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
