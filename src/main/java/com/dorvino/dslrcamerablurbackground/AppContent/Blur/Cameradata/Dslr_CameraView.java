package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview on android.hardware.Camera, with the tilt-shift focus band that Dslr_OverlayView
 * draws and Dslr_Capture applies. Band positions run from -1 (top of the preview) to 1 (bottom):
 * focusCenter is the band's middle, focusRange its half height, and the blur is full 0.05 /
 * focusFalloff beyond the band's edges.
 */
public class Dslr_CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Only the width and height are set here, from the view's own size.
     */
    public int previewLeft, previewTop, previewWidth, previewHeight;
    public float focusCenter = 0.0f;
    public float focusRange = 0.25f;
    public float focusFalloff = 0.25f;
    Camera camera;

    public Dslr_CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Opens the first back-facing camera.
     */
    public void open() {
        camera = Camera.open();
    }

    /**
     * Valid only after open(). The camera is null afterwards.
     */
    public void close() {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void capture(Dslr_Capture callback) {
        // Only the JPEG callback is given. The preview stops after the picture is taken.
        camera.takePicture(null, null, callback);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        previewWidth = w;
        previewHeight = h;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // the sensor lies across a portrait screen
            camera.setDisplayOrientation(getHeight() > getWidth() ? 90 : 0);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
