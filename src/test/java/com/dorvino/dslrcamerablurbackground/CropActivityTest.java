/*
 * Robolectric tests for the crop screen. A 1000x500 PNG of four colour bands is written to a temp
 * file and handed over as a URI pick. The tests then drag the frame, click ratio, shape and rotate
 * buttons, and check the size, colours and alpha that getCroppedBitmap returns. Done must open the
 * editor with the crop in Dslr_CoomonData.originalBitmap. A pick that cannot be read must show a
 * toast and close the screen.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_Crop2Activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * The bands run left to right, and x / 250 picks index 0 to 3.
     */
    static final int[] BANDS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** A gallery pick of a 1000x500 photo made of four upright colour bands, 250 px each. */
    static Dslr_Crop2Activity start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 1000; x++) for (int y = 0; y < 500; y++) photo.setPixel(x, y, BANDS[x / 250]);
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static source type is set to the URI kind before the build, to match the image_Uri
        // extra passed below.
        Dslr_CoomonData.sourceType = Dslr_CoomonData.uriSourceType;
        Intent i = new Intent().putExtra("image_Uri", Uri.fromFile(f).toString());
        Dslr_Crop2Activity a = Robolectric.buildActivity(Dslr_Crop2Activity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * A one-finger drag: down, move and up 50 ms apart, all sharing one down time.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Scale of the photo in the crop view (fitted inside its padding). */
    static float scale(View v) {
        // The photo is fitted by the smaller of the two ratios. For example, an inner area of
        // 320x400 gives min(0.32, 0.8), which is 0.32.
        return Math.min((v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 1000f,
                (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 500f);
    }

    @Test
    public void moveSquareFrameAndDoneOpensEditorWithCrop() throws Exception {
        Dslr_Crop2Activity a = start();
        View crop = a.cropView;
        // opens in 1:1: the 500x500 frame sits on the green and blue bands; drag it 250 px left
        float cx = crop.getWidth() / 2f, cy = crop.getHeight() / 2f;
        // 250 photo pixels are converted to view pixels with the fitted scale before dragging.
        drag(crop, cx, cy, cx - 250 * scale(crop), cy);
        a.findViewById(R.id.buttonDone).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Dslr_Edit_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the red and green part, scaled down to the 320 px wide screen
        Bitmap out = Dslr_CoomonData.originalBitmap;
        // The 500x500 crop comes out at 320x320.
        assertEquals(320, out.getWidth());
        assertEquals(320, out.getHeight());
        // Photo columns 0 to 249 (red) map to x 0 to 159, and columns 250 to 499 (green) map to x
        // 160 to 319.
        assertEquals(Color.RED, out.getPixel(80, 160));
        assertEquals(Color.GREEN, out.getPixel(240, 160));
    }

    /** A picked file that is gone by the time the crop opens: the screen says so and closes. */
    @Test
    public void aPickThatCannotBeReadClosesTheScreen() throws Exception {
        File gone = File.createTempFile("pick", ".png");
        assertTrue(gone.delete());
        Dslr_CoomonData.sourceType = Dslr_CoomonData.uriSourceType;
        Intent i = new Intent().putExtra("image_Uri", Uri.fromFile(gone).toString());
        Dslr_Crop2Activity a = Robolectric.buildActivity(Dslr_Crop2Activity.class, i).setup().get();
        // The screen must already be finishing right after setup.
        assertTrue(a.isFinishing());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modesHighlightAndShapeTheCrop() throws Exception {
        Dslr_Crop2Activity a = start();
        int[] buttons = {R.id.buttonFree, R.id.buttonFitImage, R.id.button1_1, R.id.button3_4, R.id.button4_3,
                R.id.button9_16, R.id.button16_9, R.id.buttonCustom, R.id.buttonCircle, R.id.buttonShowCircleButCropAsSquare};
        int[] texts = {R.id.tv_free, R.id.tv_fitImage, R.id.tv_one11, R.id.tv_34, R.id.tv_43,
                R.id.tv_916, R.id.tv_169, R.id.tv_custom, R.id.tv_circle, R.id.tv_squrecircle};
        // the largest frame of each ratio on the 1000x500 photo
        int[][] sizes = {{1000, 500}, {1000, 500}, {500, 500}, {375, 500}, {667, 500},
                {281, 500}, {889, 500}, {700, 500}, {500, 500}, {500, 500}};
        int main = a.getResources().getColor(R.color.custom_main);
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            for (int j = 0; j < texts.length; j++) {
                // Exactly one label, the one for the clicked mode, may carry the highlight colour.
                assertEquals("mode " + i + " label " + j, i == j, ((TextView) a.findViewById(texts[j])).getCurrentTextColor() == main);
            }
            Bitmap c = a.cropView.getCroppedBitmap();
            // A tolerance of 1 absorbs the rounding of fractional frame sizes.
            assertEquals("mode " + i, sizes[i][0], c.getWidth(), 1);
            assertEquals("mode " + i, sizes[i][1], c.getHeight(), 1);
            // circle gives a round result; circle-but-square only shows a circle
            assertEquals("mode " + i, i == 8 ? 0 : 255, Color.alpha(c.getPixel(2, 2)));
            assertEquals(255, Color.alpha(c.getPixel(c.getWidth() / 2, c.getHeight() / 2)));
        }
    }

    @Test
    public void cornerResizeKeepsRatioAndRotateTurnsPhoto() throws Exception {
        Dslr_Crop2Activity a = start();
        View crop = a.cropView;
        // These give where the photo's top-left corner sits in the view, with the fitted photo
        // centred.
        float s = scale(crop), left = (crop.getWidth() - 1000 * s) / 2, top = (crop.getHeight() - 500 * s) / 2;
        a.findViewById(R.id.button16_9).performClick();
        // pull the 889x500 frame's bottom-right corner (at 944, 500) up-left to about (700, 300)
        drag(crop, left + 944 * s, top + 500 * s, left + 700 * s, top + 300 * s);
        Bitmap c = a.cropView.getCroppedBitmap();
        assertTrue(c.getWidth() < 700);
        // 16:9 is about 1.778, and the pulled-in frame must stay within 0.02 of it.
        assertEquals(16f / 9f, c.getWidth() / (float) c.getHeight(), 0.02f);

        a.findViewById(R.id.buttonFree).performClick();
        // Rotating the 1000x500 photo right makes it 500x1000 and puts the red left band at the
        // top, so (250,10) is red.
        a.findViewById(R.id.buttonRotateRight).performClick();
        c = a.cropView.getCroppedBitmap();
        assertEquals(500, c.getWidth());
        assertEquals(1000, c.getHeight());
        assertEquals(Color.RED, c.getPixel(250, 10));
        a.findViewById(R.id.buttonRotateLeft).performClick();
        // Two turns left after one right leave the photo turned left once, which puts red at the
        // bottom.
        a.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.RED, a.cropView.getCroppedBitmap().getPixel(250, 990));

        a.findViewById(R.id.Iv_back_crop).performClick();
        assertTrue(a.isFinishing());
    }
}
