/*
 * Robolectric tests for the brush screen. A red and yellow checkerboard is written to the cache as
 * a PNG and passed by file URI to Dslr_Main2Activity. Synthetic one- and two-pointer MotionEvents
 * then stroke, pinch and pan, and the view is rendered to a bitmap to measure contrast. Red and
 * yellow differ only in green, so the spread of green values around a point tells a sharp area
 * from a blurred one. start must run first, because it sets the image field that touch and sharpAt
 * use.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Dslr_Main2Activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BrushBlurTest {

    View image;

    // A 320x240 red/yellow checkerboard of 20 px squares: blurred, its green is a middle value;
    // sharp, it is 0 or 255. The 320x364 view shows it at scale 1 from y 62.
    private Dslr_Main2Activity start() throws Exception {
        Bitmap p = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++) p.setPixel(x, y, (x / 20 + y / 20) % 2 == 0 ? Color.RED : Color.YELLOW);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // try-with-resources closes the stream, so the PNG is complete before the activity reads
        // it.
        try (FileOutputStream o = new FileOutputStream(f)) {
            p.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Dslr_Main2Activity a = Robolectric.buildActivity(Dslr_Main2Activity.class,
                new Intent().putExtra("image_Uri", Uri.fromFile(f).toString())).setup().get();
        // Lets the posted loading and blurring finish before any pixel is read.
        shadowOf(Looper.getMainLooper()).idle();
        image = a.findViewById(R.id.main2_image);
        return a;
    }

    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }

    // sharp: the squares' edges near (x, y) go from red to full yellow
    boolean sharpAt(int x, int y) {
        // A sharp edge spans green 0 to 255. Blurred squares give middle values whose spread stays
        // below 200.
        return contrast(draw(image), x, y) > 200;
    }

    static int contrast(Bitmap b, int x, int y) {
        int min = 255, max = 0;
        // Samples a 9x9 grid at 3 px steps, from -12 to +12 around the point, which is 81 pixels.
        // The point must be at least 12 px inside the bitmap, or getPixel throws.
        for (int i = -12; i <= 12; i += 3)
            for (int j = -12; j <= 12; j += 3) {
                int g = Color.green(b.getPixel(x + i, y + j));
                min = Math.min(min, g);
                max = Math.max(max, g);
            }
        return max - min;
    }

    // pointers as x, y pairs
    void touch(int action, float... xy) {
        // Pointer ids 0 to n-1 follow the order of the coordinate pairs. An odd trailing value is
        // ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Each event is followed by an idle, so the view has redrawn before the next event or
        // assertion.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strokeMagnifierSizeAndDone() throws Exception {
        Dslr_Main2Activity a = start();
        // Both spots start out blurred. View y 150 and 292 are photo rows 88 and 230.
        assertFalse(sharpAt(110, 150));
        assertFalse(sharpAt(110, 292));

        // The stroke runs along y 150 from x 50 to 170, passing through x 110.
        touch(MotionEvent.ACTION_DOWN, 50, 150);
        assertEquals(View.VISIBLE, Dslr_Main2Activity.magnifierView.getVisibility());
        touch(MotionEvent.ACTION_MOVE, 170, 150);
        touch(MotionEvent.ACTION_UP, 170, 150);
        assertEquals(View.INVISIBLE, Dslr_Main2Activity.magnifierView.getVisibility());
        assertTrue("sharp where the finger went", sharpAt(110, 150));
        assertFalse("still blurred away from it", sharpAt(110, 292));

        View size = Dslr_Main2Activity.brushSizeView;
        // Takes a pixel 60 px right of the preview's centre. After the size drops to 0 it must
        // differ, showing that the preview follows the slider.
        int before = draw(size).getPixel(size.getWidth() / 2 + 60, size.getHeight() / 2);
        Dslr_Main2Activity.sizeSeekBar.setProgress(0);
        assertNotEquals(before, draw(size).getPixel(size.getWidth() / 2 + 60, size.getHeight() / 2));

        a.findViewById(R.id.main2_done).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Dslr_Edit_activity.class.getName(), next.getComponent().getClassName());
        // the editor gets the picture as drawn, in photo pixels
        assertTrue(contrast(Dslr_CoomonData.originalBitmap, 110, 150 - 62) > 200);
    }

    @Test
    public void strokeAfterPinchAndPanLandsUnderTheFinger() throws Exception {
        start();
        // pinching in at the fitted size keeps the photo fitted: its top left corner stays put
        int corner = draw(image).getPixel(2, 64);
        touch(MotionEvent.ACTION_DOWN, 20, 80);
        // (1 << 8) puts pointer index 1 into the action. The fingers start at (20,80) and
        // (300,340) and each moves 60 px toward the other on both axes, a pinch in.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 20, 80, 300, 340);
        for (int i = 1; i <= 6; i++) touch(MotionEvent.ACTION_MOVE, 20 + 10 * i, 80 + 10 * i, 300 - 10 * i, 340 - 10 * i);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 80, 140, 240, 280);
        touch(MotionEvent.ACTION_UP, 80, 140);
        // The pixel just inside the photo's top-left corner (the photo's top is at y 62) must not
        // change.
        assertEquals(corner, draw(image).getPixel(2, 64));

        touch(MotionEvent.ACTION_DOWN, 120, 200);
        // These fingers start 80 px apart and spread 90 px each way to 260 px apart, zooming in.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 120, 200, 200, 200);
        for (int i = 1; i <= 6; i++) touch(MotionEvent.ACTION_MOVE, 120 - 15 * i, 200, 200 + 15 * i, 200);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 30, 200, 290, 200);
        // the finger left on the screen pans the zoomed photo 150 px right
        for (int i = 1; i <= 6; i++) touch(MotionEvent.ACTION_MOVE, 30 + 30 * i, 200);
        touch(MotionEvent.ACTION_UP, 210, 200);

        // A short stroke at (100,150) must sharpen the spot under the finger. That only holds if
        // touches are mapped through the current zoom and pan.
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_MOVE, 101, 150);
        touch(MotionEvent.ACTION_UP, 101, 150);
        assertTrue(sharpAt(100, 150));
    }
}
