package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_TouchImageView;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurActivityTest {
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(40, 40, 200);
    Dslr_ShapeBlurActivity a;
    Dslr_TouchImageView view;

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void start() throws Exception {
        Dslr_ShapeBlurActivity.currentCategory = 0;
        Dslr_ShapeBlurActivity.originalBitmap = null;
        Dslr_CoomonData.originalBitmap = null;
        a = Robolectric.buildActivity(Dslr_ShapeBlurActivity.class).setup().get();
        view = Dslr_ShapeBlurActivity.imageView;
        waitFor(() -> Dslr_ShapeBlurActivity.originalBitmap != null);
    }

    // A picked 256x256 photo: red and blue squares of 16 px, which any blur turns purple.
    Uri checkerFile() throws Exception {
        Bitmap b = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 256; y++)
            for (int x = 0; x < 256; x++) b.setPixel(x, y, (x / 16 + y / 16) % 2 == 0 ? RED : BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        return Uri.fromFile(f);
    }

    // Picked photo, with the software blur in place of RenderScript's (which leaves pixels as they are here).
    void startOnChecker() throws Exception {
        start();
        Bitmap before = Dslr_ShapeBlurActivity.originalBitmap;
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(checkerFile()));
        waitFor(() -> Dslr_ShapeBlurActivity.originalBitmap != before);
        Dslr_ShapeBlurActivity.blurredBitmap = Dslr_ShapeBlurActivity.blurBitmapSoftware(Dslr_ShapeBlurActivity.originalBitmap, 25);
        view.init();
        view.setImageBitmap(Dslr_ShapeBlurActivity.blurredBitmap);
    }

    void tapShape(int position) {
        Dslr_ShapeBlurActivity.shapesRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // photo point (in 256ths of the photo) as the screen shows it
    int shown(float x, float y) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        float[] p = {x * Dslr_ShapeBlurActivity.imageWidth / 256, y * Dslr_ShapeBlurActivity.imageHeight / 256};
        view.getImageMatrix().mapPoints(p);
        return b.getPixel((int) p[0], (int) p[1]);
    }

    // does the placed shape cover this photo point (in 256ths)? read after a draw
    boolean covered(float x, float y) {
        shown(0, 0);
        return Color.alpha(view.maskContainer.getPixel((int) (x * Dslr_ShapeBlurActivity.imageWidth / 256),
                (int) (y * Dslr_ShapeBlurActivity.imageHeight / 256))) > 128;
    }

    static boolean near(int c, int d) {
        return Math.abs(Color.red(c) - Color.red(d)) + Math.abs(Color.green(c) - Color.green(d)) + Math.abs(Color.blue(c) - Color.blue(d)) < 30;
    }

    static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pp.length; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, pp.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pickPhotoPlaceShapeAndSaveIntoEditor() throws Exception {
        start();
        // the default photo is shown through the blur (RenderScript leaves its pixels as they are here)
        assertTrue(near(BitmapFactory.decodeResource(a.getResources(), R.drawable.me).getPixel(5, 5), Dslr_ShapeBlurActivity.originalBitmap.getPixel(5, 5)));
        assertSame(Dslr_ShapeBlurActivity.blurredBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.newBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Bitmap before = Dslr_ShapeBlurActivity.originalBitmap;
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(checkerFile()));
        waitFor(() -> Dslr_ShapeBlurActivity.originalBitmap != before);
        assertEquals(RED, Dslr_ShapeBlurActivity.originalBitmap.getPixel(0, 0));

        tapShape(8);
        assertEquals(RED, shown(136, 136));
        a.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Dslr_Edit_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = Dslr_CoomonData.originalBitmap;
        // the capture is the shown photo, cut to its bounds
        assertEquals(Math.min(view.getWidth(), view.getHeight()), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(RED, saved.getPixel(saved.getWidth() * 136 / 256, saved.getHeight() * 136 / 256));
    }

    @Test
    public void tapsInvertTheShapeMarkItAndBorderOutlinesIt() throws Exception {
        startOnChecker();
        Bitmap blur = Dslr_ShapeBlurActivity.blurredBitmap;
        int sharp = RED, blurred = blur.getPixel(blur.getWidth() * 40 / 256, blur.getHeight() * 136 / 256);
        assertFalse(near(sharp, blurred));
        // square a_1 in the middle: inside (136,136), outside (40,136); both red squares in the photo
        tapShape(8);
        assertTrue(near(sharp, shown(136, 136)) && near(blurred, shown(40, 136)));
        ImageButton thumb = (ImageButton) Dslr_ShapeBlurActivity.shapesRecycler.findViewHolderForAdapterPosition(8).itemView;
        assertTrue(thumb.getDrawable() instanceof LayerDrawable);
        ImageButton other = (ImageButton) Dslr_ShapeBlurActivity.shapesRecycler.findViewHolderForAdapterPosition(7).itemView;
        assertFalse(other.getDrawable() instanceof LayerDrawable);
        tapShape(8);
        assertTrue(near(blurred, shown(136, 136)) && near(sharp, shown(40, 136)));
        tapShape(8);
        assertTrue(near(sharp, shown(136, 136)) && near(blurred, shown(40, 136)));

        // the outline of a_1 (b_1) runs 79 of 200 mask pixels from the middle: 128 + 79 * 128 / 200
        float edge = 128 + 79.2f * 128 / 200;
        assertFalse(near(Color.WHITE, shown(edge, 136)));
        a.findViewById(R.id.border).performClick();
        assertTrue(near(Color.WHITE, shown(edge, 136)));
        a.findViewById(R.id.border).performClick();
        assertFalse(near(Color.WHITE, shown(edge, 136)));
    }

    @Test
    public void fingersMoveScaleAndRotateTheShape() throws Exception {
        startOnChecker();
        tapShape(8);
        float h = 79.2f * 128 / 200; // half side of the square, in 256ths of the photo
        float k = view.getImageMatrix().mapRadius(Dslr_ShapeBlurActivity.imageWidth / 256f);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        assertTrue(covered(128, 128) && !covered(128 + 1.2f * h, 128));

        // one finger: half a side to the right
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + h / 2 * k, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + h / 2 * k, cy));
        assertTrue(covered(128 + 1.2f * h, 128) && !covered(128 - 0.7f * h, 128));

        // two fingers spread to 1.5 times their distance: 1.5 times the size
        float mx = cx + h / 2 * k, m = 128 + h / 2, d = 20;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, mx - d, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), mx - d, cy, mx + d, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mx - 1.5f * d, cy, mx + 1.5f * d, cy));
        assertTrue(covered(m + 1.3f * h, 128) && !covered(m + 1.7f * h, 128));
        assertTrue(covered(m + 1.3f * h, 128 + 1.3f * h));

        // and turned by 45 degrees: the square stands on a corner
        float r = 1.5f * d / (float) Math.sqrt(2);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mx - r, cy - r, mx + r, cy + r));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), mx - r, cy - r, mx + r, cy + r));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, mx - r, cy - r));
        assertTrue(covered(m + 1.9f * h, 128));
        assertFalse(covered(m + 1.3f * h, 128 + 1.3f * h));
    }

    @Test
    public void categoryStripSwitchesShapesAndSelectedIcon() throws Exception {
        start();
        tapShape(8);
        assertEquals(9, Dslr_ShapeBlurActivity.shapesAdapter.getItemCount());
        // reversed strip: position 0 is the complex category (1)
        Dslr_ShapeBlurActivity.shapeCategoryRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Dslr_ShapeBlurActivity.currentCategory);
        assertEquals(16, Dslr_ShapeBlurActivity.shapesAdapter.getItemCount());
        assertEquals(-1, view.lastPosIndex);
        int selected = centre(BitmapFactory.decodeResource(a.getResources(), R.drawable.complex_selected));
        int plain = centre(BitmapFactory.decodeResource(a.getResources(), R.drawable.simple));
        waitFor(() -> centre(icon(0)) == selected && centre(icon(1)) == plain);
        for (int i = 0; i < Dslr_ShapeBlurActivity.shapesRecycler.getChildCount(); i++) {
            assertFalse(((ImageButton) Dslr_ShapeBlurActivity.shapesRecycler.getChildAt(i)).getDrawable() instanceof LayerDrawable);
        }
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static Bitmap icon(int position) {
        View v = Dslr_ShapeBlurActivity.shapeCategoryRecycler.findViewHolderForAdapterPosition(position).itemView;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void blurSliderShowsItsLabelAndLoaderAndBlursAgain() throws Exception {
        start();
        SeekBar bar = a.findViewById(R.id.blurrinessSeekBar);
        View label = a.findViewById(R.id.blur_view), loader = a.findViewById(R.id.loader);
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, bar.getWidth() / 3f, y));
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("" + bar.getProgress(), ((TextView) a.findViewById(R.id.blur_text)).getText().toString());
        assertEquals(bar.getProgress() + 1, view.blurriness);
        Bitmap before = Dslr_ShapeBlurActivity.blurredBitmap;
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bar.getWidth() / 3f, y));
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertEquals(View.VISIBLE, loader.getVisibility());
        waitFor(() -> loader.getVisibility() == View.INVISIBLE);
        assertNotSame(before, Dslr_ShapeBlurActivity.blurredBitmap);
        assertSame(Dslr_ShapeBlurActivity.blurredBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void softwareBlurSpreadsWithTentWeightsAndRepeatsEdges() {
        Bitmap b = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        b.setPixel(0, 0, Color.WHITE);
        b.setPixel(3, 3, Color.WHITE);
        Bitmap out = Dslr_ShapeBlurActivity.blurBitmapSoftware(b, 1);
        // weights 1 2 1 of 4 each way; the corner counts its own pixel again for the one outside
        assertEquals(Color.rgb(63, 63, 63), out.getPixel(3, 3));
        assertEquals(Color.rgb(31, 31, 31), out.getPixel(4, 3));
        assertEquals(Color.rgb(15, 15, 15), out.getPixel(4, 4));
        assertEquals(Color.rgb(143, 143, 143), out.getPixel(0, 0));
        assertNull(Dslr_ShapeBlurActivity.blurBitmapSoftware(b, 0));
    }
}
