/*
 * Drives the blur editor activity under Robolectric through its effect, frame, overlay, sticker,
 * text and live-effect panels, and through the adjust and line screens and saving. Each test first
 * calls start, which puts a scaled photo into the static Dslr_CoomonData.originalBitmap, builds
 * the activity and lets the main looper run past the wait dialog. The shared static bitmaps and
 * paths link setup to the assertions. Results are checked by what is drawn: helpers render views
 * to bitmaps and read single pixels, or find the bounding box of a colour. Touches go through the
 * decor view at window coordinates, so the hierarchy routes them as it would a real finger.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_AdjustActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_EditActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShareActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_Gradient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Set anew by each start call, so a test that calls start twice then works on the second
     * activity.
     */
    Dslr_Edit_activity a;
    /**
     * The FLmain container; the sticker and text tests count its children, and it holds three
     * before anything is added.
     */
    ViewGroup main;

    static void idle(long ms) {
        // Advances the paused main looper by this much virtual time and runs every task that falls
        // due; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void start() {
        // Must be set before the activity is built, because setup reads it; 240x160 keeps full
        // pixel scans cheap.
        Dslr_CoomonData.originalBitmap = Bitmap.createScaledBitmap(AdjustActivityTest.photo(), 240, 160, false);
        a = Robolectric.buildActivity(Dslr_Edit_activity.class).setup().get();
        idle(4000); // the interstitial wait dialog closes
        main = a.findViewById(R.id.FLmain);
    }

    private View v(String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById then gives null, so a
        // wrong name fails with a NullPointerException.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static int mid(View v) {
        // Centre pixel of the view's rendering, e.g. (120, 80) for a 240x160 view; a frame border
        // is checked not to reach it.
        return AdjustActivityTest.draw(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static int edge(View v) {
        // Pixel (2, 2), just inside the top-left corner, where a frame border or overlay shows but
        // the photo centre does not.
        return AdjustActivityTest.draw(v).getPixel(2, 2);
    }

    private static void tap(AdapterView<?> list, int i) {
        // getChildAt counts only laid-out children, so i must be a visible item; idle(0) then runs
        // the tasks the click posts.
        list.performItemClick(list.getChildAt(i), i, i);
        idle(0);
    }

    /** Sends a touch to the whole window at a point given in the view's own coordinates. */
    private void touch(View v, int action, float x, float y) {
        int[] at = new int[2];
        // The view's window offset is added to x and y so the decor view delivers the event to
        // whatever view lies at that point, as overlapping stickers need.
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        idle(0);
    }

    private void drag(View v, int[] from, int dx, int dy) {
        // from is a box {left, top, right, bottom} and the drag starts at its centre, e.g. {10,
        // 20, 30, 40} gives (20, 30), then moves by dx, dy and lifts there.
        int x = (from[0] + from[2]) / 2, y = (from[1] + from[3]) / 2;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Bounding box {left, top, right, bottom} of the pixels with the colour (0: any not transparent), or null. */
    private static int[] box(Object viewOrBitmap, int color) {
        // Scans every pixel row by row; the first match seeds a zero-size box and each later match
        // only widens it, so null means no match at all.
        Bitmap b = viewOrBitmap instanceof View ? AdjustActivityTest.draw((View) viewOrBitmap) : (Bitmap) viewOrBitmap;
        int[] r = null;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (color == 0 ? Color.alpha(b.getPixel(x, y)) > 0 : b.getPixel(x, y) == color) {
                    if (r == null) r = new int[]{x, y, x, y};
                    r[0] = Math.min(r[0], x); r[1] = Math.min(r[1], y); r[2] = Math.max(r[2], x); r[3] = Math.max(r[3], y);
                }
        return r;
    }

    @Test
    public void effectsFramesAndOverlays() {
        start();
        View photo = a.findViewById(R.id.main_image);
        int plain = mid(photo);
        a.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.effect_lin).getVisibility());
        for (int i = 1; i <= 22; i++) {
            v("ef" + i).performClick();
            assertNotEquals("effect " + i, plain, mid(photo));
        }
        a.findViewById(R.id.ef_original).performClick();
        assertEquals(plain, mid(photo));

        a.findViewById(R.id.frame_b).performClick();
        AdapterView<?> frames = a.findViewById(R.id.frame_hl);
        // The frame list is expected to hold exactly twenty frames.
        assertEquals(20, frames.getCount());
        int bare = edge(main);
        tap(frames, 3);
        assertNotEquals(bare, edge(main)); // the frame's border covers the edge
        assertEquals(plain, mid(main)); // and leaves the photo visible

        a.findViewById(R.id.overlay_b).performClick();
        AdapterView<?> overlays = a.findViewById(R.id.over_hl);
        assertTrue(overlays.getCount() > 1);
        int framed = edge(main);
        tap(overlays, 2);
        SeekBar alpha = a.findViewById(R.id.seek);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        int faint = edge(main);
        assertNotEquals(framed, faint);
        // Progress 100 must give a different corner colour than the overlay had just after the
        // tap.
        alpha.setProgress(100);
        assertNotEquals(faint, edge(main));

        // tapped again, the overlay button only closes its panel
        network(null);
        a.findViewById(R.id.overlay_b).performClick();
        // With no active network set, the 600 ms idle lets the panel's hide run; the null check
        // shows no other screen was opened.
        idle(600);
        assertEquals(View.GONE, a.findViewById(R.id.overlay_lin).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void stickersMoveScaleDeleteAndOnlyTheActiveShowsHandles() {
        start();
        a.findViewById(R.id.sticker).performClick();
        AdapterView<?> gallery = a.findViewById(R.id.stickergallary);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        tap(gallery, 0);
        tap(gallery, 5);
        // Gallery items 0 and 5 become children 3 and 4 of main; adding the second makes it the
        // active sticker.
        View first = main.getChildAt(3), second = main.getChildAt(4);
        assertNull("first sticker lost its handles", box(first, Color.RED));

        int[] body = box(second, 0);
        // A drag from the blue handle's centre by (8, 14) must widen the sticker's drawn bounds.
        drag(second, box(second, Color.BLUE), 8, 14);
        int[] grown = box(second, 0);
        assertTrue("scaled and turned", grown[2] - grown[0] > body[2] - body[0]);

        int[] turn = box(second, Color.BLUE);
        // A drag from the body's centre moves the sticker, so the blue handle's box must shift by
        // exactly (60, 30).
        drag(second, grown, 60, 30);
        int[] moved = box(second, Color.BLUE);
        assertEquals(turn[0] + 60, moved[0]);
        assertEquals(turn[1] + 30, moved[1]);

        // a tap on the first sticker makes it the active one
        int[] one = box(first, 0);
        // A drag of (0, 0) acts as a tap, which is what selects the first sticker.
        drag(first, one, 0, 0);
        assertNotNull(box(first, Color.RED));
        assertNull(box(second, Color.RED));

        int[] del = box(first, Color.RED);
        // Only a touch down on the red handle is sent; it removes the sticker, so main is back to
        // four children with the second sticker at index 3.
        touch(first, MotionEvent.ACTION_DOWN, (del[0] + del[2]) / 2f, (del[1] + del[3]) / 2f);
        assertEquals(4, main.getChildCount());
        assertSame(second, main.getChildAt(3));
    }

    private void pickFirstColour(Dialog d, int button) {
        // Presses OK without touching the picker, so its initial colour is taken; the test expects
        // that to be colorPrimary.
        d.findViewById(button).performClick();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** A radial text gradient gets a radius of at least 1, even when its random draw is 0. */
    @Test
    public void radialGradientNeverHasARadiusOfZero() {
        // Passes if the call returns without throwing for the smallest size, Point(1, 1).
        new Dslr_Gradient(RuntimeEnvironment.getApplication(), new Point(1, 1)).createRadialGradient();
    }

    @Test
    public void textDialogStylesThePreviewAndAddsASticker() {
        start();
        a.findViewById(R.id.text).performClick();
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.ET_text);
        // With empty input, done must set the error and keep the edit layer open.
        d.findViewById(R.id.ed_done).performClick();
        assertEquals("Please Enter Text", String.valueOf(input.getError()));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_Editlayer).getVisibility());

        input.setText("Hi");
        d.findViewById(R.id.ed_done).performClick();
        idle(0);
        TextView preview = d.findViewById(R.id.TV_Text);
        // Taken once and read after each change, so the checks assume the preview keeps this same
        // Paint object.
        Paint paint = preview.getPaint();
        assertEquals("Hi", preview.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.setdata).getVisibility());

        Typeface font = preview.getTypeface();
        ((Spinner) d.findViewById(R.id.spinnerFont)).setSelection(5);
        idle(0);
        assertNotSame(font, preview.getTypeface());
        float size = preview.getTextSize();
        ((SeekBar) d.findViewById(R.id.size)).setProgress(60);
        assertTrue(preview.getTextSize() > size);
        ((RadioButton) d.findViewById(R.id.rb_emboss)).setChecked(true);
        assertNotNull(paint.getMaskFilter());
        ((RadioButton) d.findViewById(R.id.rb_normal)).setChecked(true);
        assertNull(paint.getMaskFilter());
        // This button is expected to give the text a gradient shader.
        d.findViewById(R.id.btn).performClick();
        assertNotNull("gradient", paint.getShader());
        AdapterView<?> textures = d.findViewById(R.id.hlvTexture);
        // Texture item 0 clears the shader; item 3 sets a BitmapShader.
        tap(textures, 0);
        assertNull("none", paint.getShader());
        tap(textures, 3);
        assertTrue(paint.getShader() instanceof BitmapShader);

        int colour = a.getResources().getColor(R.color.colorPrimary); // the pickers' first colour
        // Picking a text colour must drop any shader and set the text colour; the background
        // picker sets a ColorDrawable background.
        pickFirstColour(d, R.id.colorpic);
        assertNull(paint.getShader());
        assertEquals(colour, preview.getCurrentTextColor());
        pickFirstColour(d, R.id.text_back_color);
        assertEquals(colour, ((ColorDrawable) preview.getBackground()).getColor());

        // Closing the dialog adds the styled text as main's fourth child, and its rendering must
        // contain the background colour.
        d.findViewById(R.id.dailog_close).performClick();
        idle(0);
        assertFalse(d.isShowing());
        assertEquals(4, main.getChildCount());
        assertNotNull(box(main.getChildAt(3), colour));
    }

    @Test
    public void liveEffectsBakeParticlesAndResetRestores() {
        start();
        ImageView photo = a.findViewById(R.id.main_image);
        ViewGroup layer = a.findViewById(R.id.aniomationlayouttemp);
        // while the panel is closed a touch on the photo emits nothing
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        // The layer gets no child view from a touch while the panel is closed.
        assertEquals(0, layer.getChildCount());
        touch(layer, MotionEvent.ACTION_UP, 20, 20);

        a.findViewById(R.id.live_effect).performClick();
        // Read after the panel opens, when the layer is laid out.
        float w = layer.getWidth(), h = layer.getHeight();
        // For each of the ten particle sets: the button shows its "done" tick, a press and move
        // add exactly one child view, and lifting the finger removes it and changes the photo's
        // pixels.
        for (String set : new String[]{"dandelion1btn", "hearts1btn", "circles1btn", "bubbles1btn", "umberallas1btn",
                "stars1animbtn", "flowers1animbtn", "phones1animbtn", "ghosts1animbtn", "dots1animbtn"}) {
            v(set).performClick();
            assertEquals(View.VISIBLE, v(set + "done").getVisibility());
            Bitmap before = AdjustActivityTest.draw(photo);
            touch(layer, MotionEvent.ACTION_DOWN, w / 2, h / 2);
            // The 150 ms idles let the effect's timed tasks run between touches.
            idle(150);
            touch(layer, MotionEvent.ACTION_MOVE, w / 3, h / 3);
            idle(150);
            assertEquals(set, 1, layer.getChildCount());
            touch(layer, MotionEvent.ACTION_UP, w / 3, h / 3);
            idle(100);
            assertEquals(0, layer.getChildCount());
            assertFalse(set + " baked in", before.sameAs(AdjustActivityTest.draw(photo)));
        }
        a.findViewById(R.id.reset4btn).performClick();
        // Reset must restore the very same originalBitmap object, checked by identity.
        assertSame(Dslr_CoomonData.originalBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void adjustLineEffectAndBack() {
        start();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.ll_Adjust).performClick();
        // Adjust opens for a result with request code 1 and stores currentBitmap before it goes.
        ShadowActivity.IntentForResult adjust = sa.getNextStartedActivityForResult();
        assertEquals(Dslr_AdjustActivity.class.getName(), adjust.intent.getComponent().getClassName());
        assertEquals(1, adjust.requestCode);
        assertNotNull(Dslr_CoomonData.currentBitmap);
        // Swapped before RESULT_OK is delivered, so the identity check proves the result handler
        // shows originalBitmap as it is on return.
        Dslr_CoomonData.originalBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        sa.receiveResult(adjust.intent, Activity.RESULT_OK, null);
        assertSame(Dslr_CoomonData.originalBitmap, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.main_image)).getDrawable()).getBitmap());

        a.findViewById(R.id.line_effect).performClick();
        Intent line = sa.getNextStartedActivity();
        assertEquals(Dslr_EditActivity.class.getName(), line.getComponent().getClassName());
        // The line screen is the effect editor started with the "line" mode extra.
        assertEquals("line", line.getStringExtra("unique_id"));

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    private void network(NetworkInfo info) {
        // Sets the shadow ConnectivityManager's active network; null stands for no connection.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void assertSavedAndShared() throws Exception {
        // The jpeg must lie in a folder named galleryFolderName and decode to currentBitmap's
        // width; that bitmap must hold no red handle pixels, and the share screen must open next.
        File jpeg = new File(Dslr_CoomonData.savedImagePath);
        assertEquals(Dslr_CoomonData.galleryFolderName, jpeg.getParentFile().getName());
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        assertEquals(Dslr_CoomonData.currentBitmap.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        assertNull("no edit handles in the picture", box(Dslr_CoomonData.currentBitmap, Color.RED));
        assertEquals(Dslr_ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveOfflineAndOnlineWritesAJpegAndOpensShare() throws Exception {
        start();
        a.findViewById(R.id.sticker).performClick();
        tap(a.findViewById(R.id.stickergallary), 2);
        network(null);
        // a file where the gallery folder should be: the save fails, says so and shares nothing
        File gallery = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.galleryFolderName);
        // Clears any folder left from an earlier save so createNewFile can put a plain file at
        // that path.
        Dslr_Edit_activity.deleteRecursive(gallery);
        assertTrue(gallery.createNewFile());
        a.findViewById(R.id.save).performClick();
        idle(600);
        assertNull(Dslr_CoomonData.savedImagePath);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Removing the plain file lets the second save create the folder and succeed.
        gallery.delete();
        a.findViewById(R.id.save).performClick();
        idle(600);
        assertSavedAndShared();

        // savedImagePath is static, so the old jpeg is removed before a fresh activity is started
        // for the online case.
        new File(Dslr_CoomonData.savedImagePath).delete();
        start();
        // With a connected Wi-Fi network, save first shows a dialog with a native ad container.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.findViewById(R.id.save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.native_ad_container));
        View close = d.findViewById(R.id.icClose);
        // Waits up to 15 s of real time for the close icon; idle(0) runs what the other thread
        // posts to the main looper.
        for (long end = System.currentTimeMillis() + 15000; close.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the dialog's progress runs on its own thread for about 7 s
            idle(0);
        }
        // Nothing is saved or shared until the dialog is closed.
        assertNull("nothing saved before close", shadowOf(a).getNextStartedActivity());
        close.performClick();
        idle(600);
        assertFalse(d.isShowing());
        assertSavedAndShared();
    }
}
