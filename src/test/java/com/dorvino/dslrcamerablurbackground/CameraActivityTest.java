/*
 * Robolectric tests for the camera screen. A shadow Camera replaces takePicture, so the JPEG
 * callback receives bytes the test encoded. The capture test checks that the saved file is sharp
 * in the focus band and blurred outside it, and that the crop screen opens it. The second test
 * drives the focus band through the range SeekBar, a pinch, a double tap and a one-finger drag on
 * the overlay, reading the static rangeSeek and cameraView fields.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_CameraActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_Crop2Activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    /** The host's camera hands an empty picture; this one hands the shutter a JPEG the test makes. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Must be set before a capture. Whatever it holds, null included, is passed to the
         * callback.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // The JPEG callback runs at once on the calling thread with a null Camera. The shutter
            // and raw callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    static Dslr_CameraActivity start() {
        // setup drives the activity through create, start and resume. The idle then runs any
        // posted work.
        Dslr_CameraActivity a = Robolectric.buildActivity(Dslr_CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Largest difference between neighbouring pixels across a row: high for sharp stripes, low once blurred. */
    static int contrast(Bitmap b, int y) {
        int max = 0;
        // Compares red between each pair of neighbours along row y. For the 4 px stripes, a sharp
        // row gives a jump of 255 and a blurred row a small one.
        for (int x = 1; x < b.getWidth(); x++) max = Math.max(max, Math.abs(Color.red(b.getPixel(x, y)) - Color.red(b.getPixel(x - 1, y))));
        return max;
    }

    @Test
    public void shotIsSharpInBandBlurredOutsideSavedAndCropped() {
        // a portrait shot of black and white stripes, 4 px wide
        Bitmap shot = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // x / 4 % 2 makes columns 0 to 3 black, 4 to 7 white, and so on across all 200 columns.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 300; y++) shot.setPixel(x, y, x / 4 % 2 == 0 ? Color.BLACK : Color.WHITE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 100 keeps the stripe edges close to full contrast after JPEG compression.
        shot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();

        Dslr_CameraActivity a = start();
        // a band of 0.1 each side of the middle: rows 135..165 sharp, fully blurred 0.2 further out
        Dslr_CameraActivity.rangeSeek.setProgress(200);
        a.findViewById(R.id.buttonCapture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After a capture, the shared source type must be the file kind.
        assertEquals(Dslr_CoomonData.fileSourceType, Dslr_CoomonData.sourceType);
        assertEquals(Dslr_CoomonData.cameraFolderName, Dslr_CameraActivity.savedFile.getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(Dslr_CameraActivity.savedFile.getPath());
        assertEquals(200, saved.getWidth());
        // Row 150 lies inside the band. Rows 20 and 280 lie beyond the band plus its 0.2 fall-off.
        assertTrue(contrast(saved, 150) > 200);
        assertTrue(contrast(saved, 20) < 40);
        assertTrue(contrast(saved, 280) < 40);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Dslr_Crop2Activity.class.getName(), next.getComponent().getClassName());
        // the crop screen opens the saved shot
        Robolectric.buildActivity(Dslr_Crop2Activity.class, next).setup();
        // The crop screen must load the full 300 px tall shot from the saved file.
        assertEquals(300, Dslr_CoomonData.originalBitmap.getHeight());
    }

    /**
     * t is both the down time and the event time. The spacing between calls decides whether
     * gestures such as a double tap are recognised.
     */
    static MotionEvent touch(long t, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void sliderPinchDoubleTapAndDragSetTheBand() {
        Dslr_CameraActivity a = start();
        View overlay = a.findViewById(R.id.overlayView);
        Dslr_CameraActivity.rangeSeek.setProgress(300);
        assertEquals(0.15f, Dslr_CameraActivity.cameraView.focusRange, 1e-6);
        // the overlay draws the band's middle and edges as light lines
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new android.graphics.Canvas(drawn));
        // The overlay height stands for -1 to 1, so a band position p is drawn at height * (0.5 +
        // 0.5 * p). For example, with a 400 px height, 0.15 lands at row 230.
        for (float x : new float[]{-0.15f, 0, 0.15f}) assertTrue(Color.red(drawn.getPixel(50, (int) (overlay.getHeight() * (0.5f + 0.5f * x)))) > 150);
        // An eighth of the way down lies outside the band, where the overlay draws nothing, so the
        // pixel is fully transparent.
        assertEquals(0, drawn.getPixel(50, overlay.getHeight() / 8));

        // pinch out: the slider goes up
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 100, 200));
        // The second finger lands 100 px to the right. The moves then spread the fingers from 100
        // to 200 px apart.
        overlay.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
        for (int i = 1; i <= 5; i++) overlay.dispatchTouchEvent(touch(t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 100 - 10 * i, 200, 200 + 10 * i, 200));
        overlay.dispatchTouchEvent(touch(t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 250, 200));
        overlay.dispatchTouchEvent(touch(t + 210, MotionEvent.ACTION_UP, 50, 200));
        assertTrue(Dslr_CameraActivity.rangeSeek.getProgress() > 500);

        // double tap: back to the start value
        t = SystemClock.uptimeMillis() + 1000;
        for (long d : new long[]{0, 100}) {
            overlay.dispatchTouchEvent(touch(t + d, MotionEvent.ACTION_DOWN, 100, 100));
            overlay.dispatchTouchEvent(touch(t + d + 30, MotionEvent.ACTION_UP, 100, 100));
        }
        assertEquals(500, Dslr_CameraActivity.rangeSeek.getProgress());

        // one finger drags the band: a quarter down the preview is -0.5
        float y = overlay.getHeight() / 4f;
        t += 2000;
        overlay.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 100, y));
        // The finger moves in place, so the band's centre comes from the finger's position, not
        // from how far it moved.
        overlay.dispatchTouchEvent(touch(t + 50, MotionEvent.ACTION_MOVE, 100, y));
        overlay.dispatchTouchEvent(touch(t + 100, MotionEvent.ACTION_UP, 100, y));
        assertEquals(-0.5f, Dslr_CameraActivity.cameraView.focusCenter, 0.01f);
    }
}
