/*
 * Exercises the shape blur screen through the activity's static fields: bitmaps, recyclers and the
 * touch view. Those fields outlive a test, so start resets them before each build. A generated red
 * and blue check picture is delivered as a gallery result. The tests then tap shapes, move the
 * placed shape with synthetic touches, drag the blur slider and check the software blur's exact
 * arithmetic. Results are read back by sampling the drawn view through its image matrix, or from
 * the view's mask bitmap. waitFor polls while background work posts back to the main looper.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    /**
     * The two colours differ by 160 in both red and blue, far beyond near's tolerance of 30. Their
     * average, (120, 40, 120), is 80 off in red and 80 off in blue from either one, so near can
     * tell a blurred pixel from both.
     */
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(40, 40, 200);
    Dslr_ShapeBlurActivity a;
    Dslr_TouchImageView view;

    /**
     * Polls up to 200 times at 20 ms intervals, about 4 s in all. The sleep lets other threads
     * run, and idling the main looper delivers what they post. The test fails if the condition is
     * still false at the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void start() throws Exception {
        // These statics keep values from earlier tests in the same JVM. Clearing originalBitmap
        // lets the wait below detect the activity's own load.
        Dslr_ShapeBlurActivity.currentCategory = 0;
        Dslr_ShapeBlurActivity.originalBitmap = null;
        Dslr_CoomonData.originalBitmap = null;
        a = Robolectric.buildActivity(Dslr_ShapeBlurActivity.class).setup().get();
        // imageView is static, so it is read after setup has set it.
        view = Dslr_ShapeBlurActivity.imageView;
        // Polls instead of asserting, because the first picture may arrive only after background
        // or posted work has run.
        waitFor(() -> Dslr_ShapeBlurActivity.originalBitmap != null);
    }

    // the picked photo: red and blue squares of 1/16 of its side, which a blur turns purple
    void pick(Runnable picker) throws Exception {
        Bitmap b = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 256; y++)
            for (int x = 0; x < 256; x++) b.setPixel(x, y, (x / 16 + y / 16) % 2 == 0 ? RED : BLUE);
        File f = new File(a.getCacheDir(), "pick.png");
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        // Keeping the current bitmap lets the wait end as soon as the result replaces it, whatever
        // object it was.
        Bitmap before = Dslr_ShapeBlurActivity.originalBitmap;
        picker.run();
        // The result is delivered directly with request code 1, whatever picker started.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> Dslr_ShapeBlurActivity.originalBitmap != before);
    }

    // RenderScript leaves pixels as they are here: the software blur stands in for its result
    void pickAndBlur() throws Exception {
        start();
        pick(() -> {});
        Dslr_ShapeBlurActivity.blurredBitmap = Dslr_ShapeBlurActivity.blurBitmapSoftware(Dslr_ShapeBlurActivity.originalBitmap, 25);
        view.init();
        view.setImageBitmap(Dslr_ShapeBlurActivity.blurredBitmap);
    }

    static View item(RecyclerView list, int position) {
        // Works only for positions with a bound view holder, that is, items that are laid out. For
        // other positions findViewHolderForAdapterPosition gives null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void tapShape(int position) {
        item(Dslr_ShapeBlurActivity.shapesRecycler, position).performClick();
        // Idling lets the click's posted updates reach the view before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the photo point (in 256ths of the photo) as the screen shows it
    int shown(float x, float y) {
        // Scales 256ths to photo pixels, then maps them through the image matrix into view
        // coordinates. For example, 136 on a 512-wide photo becomes 272 before mapping.
        float[] p = {x * Dslr_ShapeBlurActivity.imageWidth / 256, y * Dslr_ShapeBlurActivity.imageHeight / 256};
        view.getImageMatrix().mapPoints(p);
        return AdjustActivityTest.draw(view).getPixel((int) p[0], (int) p[1]);
    }

    // whether the placed shape covers the photo point, read from the mask after a draw
    boolean covered(float x, float y) {
        AdjustActivityTest.draw(view);
        // Alpha above 128 counts as covered, so a soft edge pixel counts only when it is more than
        // half opaque.
        return Color.alpha(view.maskContainer.getPixel((int) (x * Dslr_ShapeBlurActivity.imageWidth / 256),
                (int) (y * Dslr_ShapeBlurActivity.imageHeight / 256))) > 128;
    }

    static boolean near(int c, int d) {
        // Compares only red and blue by summed absolute difference. Green is skipped because both
        // test colours have 40.
        return Math.abs(Color.red(c) - Color.red(d)) + Math.abs(Color.blue(c) - Color.blue(d)) < 30;
    }

    // a touch event with one pointer per x, y pair
    static MotionEvent touch(int action, float... xy) {
        // Pointer i gets id i and coordinates xy[2i] and xy[2i+1]. An odd trailing value is
        // dropped.
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[pp.length];
        for (int i = 0; i < pp.length; i++) {
            (pp[i] = new MotionEvent.PointerProperties()).id = i;
            (pc[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Uses down and event time 0, no meta state and precision 1, so the view sees raw
        // coordinates. For POINTER_DOWN and POINTER_UP, callers put the pointer index into the
        // action's upper bits, as 1 << 8 does for index 1.
        return MotionEvent.obtain(0, 0, action, pp.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pickPhotoPlaceShapeAndSaveIntoEditor() throws Exception {
        start();
        // Before any pick, the view already shows the very blurredBitmap object.
        assertSame(Dslr_ShapeBlurActivity.blurredBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        // The grant comes first so that choosing the dialog's first item starts the chooser the
        // lambda checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(() -> {
            a.findViewById(R.id.newBtn).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        });
        // (0,0) lies in a red square, and PNG keeps colours exact, so the decoded picture must
        // equal RED.
        assertEquals(RED, Dslr_ShapeBlurActivity.originalBitmap.getPixel(0, 0));

        // Position 8 is the middle square that the other tests also use.
        tapShape(8);
        a.findViewById(R.id.saveBtn).performClick();
        // Two seconds of looper time let the save's delayed work run before the editor start is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Dslr_Edit_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the capture is the shown photo, cut to its bounds
        Bitmap saved = Dslr_CoomonData.originalBitmap;
        // The capture is square, with the side of the view's shorter edge, which fits the square
        // photo fitted into the view.
        assertEquals(Math.min(view.getWidth(), view.getHeight()), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        // (136,136) is red in the photo and lies inside the shape, where the sharp picture shows,
        // so the capture keeps exact red there.
        assertEquals(RED, saved.getPixel(saved.getWidth() * 136 / 256, saved.getHeight() * 136 / 256));
    }

    @Test
    public void tapsInvertAndMarkTheShapeBorderOutlinesItCategorySwitches() throws Exception {
        pickAndBlur();
        Bitmap blur = Dslr_ShapeBlurActivity.blurredBitmap;
        // (40,136) lies in square (2, 8), and 2 + 8 = 10 is even, so it is red in the photo. After
        // the blur it must no longer read as red.
        int sharp = RED, blurred = blur.getPixel(blur.getWidth() * 40 / 256, blur.getHeight() * 136 / 256);
        assertFalse(near(sharp, blurred));
        // square a_1 in the middle: (136,136) inside, (40,136) outside, both red in the photo
        for (int tap = 1; tap <= 3; tap++) {
            tapShape(8);
            // Tap 1 places the shape with sharp inside and blur outside, tap 2 on the same item
            // swaps them, and tap 3 swaps them back. The second assertion checks the inverse
            // state, so the two can never both hold.
            assertEquals(tap != 2, near(sharp, shown(136, 136)) && near(blurred, shown(40, 136)));
            assertEquals(tap == 2, near(blurred, shown(136, 136)) && near(sharp, shown(40, 136)));
        }
        RecyclerView shapes = Dslr_ShapeBlurActivity.shapesRecycler;
        // Only the selected item's thumbnail is a LayerDrawable, which is how the selection is
        // marked.
        assertTrue(((ImageView) item(shapes, 8)).getDrawable() instanceof LayerDrawable);
        assertFalse(((ImageView) item(shapes, 7)).getDrawable() instanceof LayerDrawable);

        // its outline b_1 runs 79.2 of 200 mask pixels right of the middle
        float edge = 128 + 79.2f * 128 / 200;
        for (int click = 1; click <= 2; click++) {
            a.findViewById(R.id.border).performClick();
            // The first click draws a white outline at the edge, and the second removes it.
            assertEquals(click == 1, near(Color.WHITE, shown(edge, 136)));
        }

        // the reversed strip: position 0 is category 1 (complex)
        item(Dslr_ShapeBlurActivity.shapeCategoryRecycler, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The complex category has 16 shapes, and switching category leaves none of them marked.
        assertEquals(16, Dslr_ShapeBlurActivity.shapesAdapter.getItemCount());
        for (int i = 0; i < shapes.getChildCount(); i++)
            assertFalse(((ImageView) shapes.getChildAt(i)).getDrawable() instanceof LayerDrawable);
        int selected = centre(BitmapFactory.decodeResource(a.getResources(), R.drawable.complex_selected));
        int plain = centre(BitmapFactory.decodeResource(a.getResources(), R.drawable.simple));
        RecyclerView categories = Dslr_ShapeBlurActivity.shapeCategoryRecycler;
        // Category tiles are compared to the image resources at their centre pixels. The first
        // tile must show the selected complex image and the second the plain simple one. This is
        // polled because the redraw may land after the idle above.
        waitFor(() -> centre(AdjustActivityTest.draw(item(categories, 0))) == selected && centre(AdjustActivityTest.draw(item(categories, 1))) == plain);
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void fingersMoveScaleAndRotateTheShape() throws Exception {
        pickAndBlur();
        tapShape(8);
        float h = 79.2f * 128 / 200; // half side of the square, in 256ths of the photo
        // k is view pixels per 256th of the photo, the image matrix's scale applied to one 256th
        // of the width.
        float k = view.getImageMatrix().mapRadius(Dslr_ShapeBlurActivity.imageWidth / 256f);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // The shape starts centred, so the centre is covered while a point 1.2 half-sides to the
        // right is not.
        assertTrue(covered(128, 128) && !covered(128 + 1.2f * h, 128));

        // one finger: half a side to the right
        float mx = cx + h / 2 * k, m = 128 + h / 2, d = 20;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mx, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, mx, cy));
        // Now 0.7h right of the new centre is covered. The point 0.7h left of the old centre lies
        // 1.2h left of the new one, so it is not.
        assertTrue(covered(m + 0.7f * h, 128) && !covered(128 - 0.7f * h, 128));

        // two fingers spread to 1.5 times their distance: 1.5 times the size
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, mx - d, cy));
        // The second pointer goes down at index 1. The move then widens the gap from 2d to 3d,
        // which makes the half side 1.5h.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), mx - d, cy, mx + d, cy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mx - 1.5f * d, cy, mx + 1.5f * d, cy));
        // A corner point at (1.3h, 1.3h) from the centre lies inside the 1.5h half side, while
        // 1.7h along the axis lies outside.
        assertTrue(covered(m + 1.3f * h, 128 + 1.3f * h) && !covered(m + 1.7f * h, 128));

        // turned by 45 degrees: the square stands on a corner
        float r = 1.5f * d / (float) Math.sqrt(2);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, mx - r, cy - r, mx + r, cy + r));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), mx - r, cy - r, mx + r, cy + r));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, mx - r, cy - r));
        // On a corner, the square reaches 1.5h * √2 ≈ 2.12h along the axis, so 1.9h is covered.
        // The point (1.3h, 1.3h) now lies 2.6h / √2 ≈ 1.84h along a side's normal, which puts it
        // outside.
        assertTrue(covered(m + 1.9f * h, 128) && !covered(m + 1.3f * h, 128 + 1.3f * h));
    }

    @Test
    public void blurSliderShowsItsLabelAndLoaderAndBlursAgain() throws Exception {
        start();
        SeekBar bar = a.findViewById(R.id.blurrinessSeekBar);
        View label = a.findViewById(R.id.blur_view), loader = a.findViewById(R.id.loader);
        float y = bar.getHeight() / 2f;
        // Pressing at the far right and sliding to a third sets the progress from the touch
        // position, and the label appears while the finger is down.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, bar.getWidth() / 3f, y));
        assertEquals(View.VISIBLE, label.getVisibility());
        // the label shows the progress, one less than the radius
        assertEquals("" + bar.getProgress(), ((TextView) a.findViewById(R.id.blur_text)).getText().toString());
        assertEquals(bar.getProgress() + 1, view.blurriness);
        Bitmap before = Dslr_ShapeBlurActivity.blurredBitmap;
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bar.getWidth() / 3f, y));
        // Releasing hides the label and shows the loader while a new blur is made. The loader
        // hides again once the new bitmap is in the view.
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
        // Blurs a 7 by 7 black picture with two white pixels at radius 1.
        Bitmap out = Dslr_ShapeBlurActivity.blurBitmapSoftware(b, 1);
        // weights 1 2 1 of 4 each way; the corner counts its own pixel again for the one outside
        assertEquals(Color.rgb(63, 63, 63), out.getPixel(3, 3));
        // One step to the right the weight is 1/4 * 2/4 = 2/16, so 255 * 2 / 16 = 31.875 gives 31.
        assertEquals(Color.rgb(31, 31, 31), out.getPixel(4, 3));
        // Diagonally the weight is 1/16, and 15.94 gives 15.
        assertEquals(Color.rgb(15, 15, 15), out.getPixel(4, 4));
        // At the corner the repeated edge adds up to 3/4 each way, and 9/16 of 255 = 143.4 gives
        // 143.
        assertEquals(Color.rgb(143, 143, 143), out.getPixel(0, 0));
        // Radius 0 gives null, not a copy of the picture.
        assertNull(Dslr_ShapeBlurActivity.blurBitmapSoftware(b, 0));
    }
}
