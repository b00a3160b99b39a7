package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_AdjustActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_EditActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShareActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    Dslr_Edit_activity a;
    ViewGroup main;

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void start() {
        Dslr_CoomonData.originalBitmap = Bitmap.createScaledBitmap(AdjustActivityTest.photo(), 240, 160, false);
        a = Robolectric.buildActivity(Dslr_Edit_activity.class).setup().get();
        idle(4000); // the interstitial wait dialog closes
        main = a.findViewById(R.id.FLmain);
    }

    private int mid(View v) {
        return AdjustActivityTest.draw(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private void tap(AdapterView<?> list, int i) {
        list.performItemClick(list.getChildAt(i), i, i);
        idle(0);
    }

    /** Sends a touch to the whole window at a point given in the view's own coordinates. */
    private void touch(View v, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        idle(0);
    }

    /** Bounding box {left, top, right, bottom} of the pixels of a drawn view that have the colour, or null. */
    private static int[] box(View v, int color) {
        return box(AdjustActivityTest.draw(v), color);
    }

    private static int[] box(Bitmap b, int color) {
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
        ImageView photo = a.findViewById(R.id.main_image);
        int plain = mid(photo);
        a.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.effect_lin).getVisibility());
        for (int i = 1; i <= 22; i++) {
            a.findViewById(a.getResources().getIdentifier("ef" + i, "id", a.getPackageName())).performClick();
            assertNotEquals("effect " + i, plain, mid(photo));
        }
        a.findViewById(R.id.ef_original).performClick();
        assertEquals(plain, mid(photo));

        a.findViewById(R.id.frame_b).performClick();
        AdapterView<?> frames = a.findViewById(R.id.frame_hl);
        assertEquals(20, frames.getCount());
        tap(frames, 3);
        assertNotEquals(0, AdjustActivityTest.draw(main).getPixel(2, 2)); // the frame's border covers the edge
        assertEquals(plain, mid(main)); // and leaves the photo visible

        a.findViewById(R.id.overlay_b).performClick();
        AdapterView<?> overlays = a.findViewById(R.id.over_hl);
        assertTrue(overlays.getCount() > 1);
        int edge = AdjustActivityTest.draw(main).getPixel(2, 2);
        tap(overlays, 2);
        SeekBar alpha = a.findViewById(R.id.seek);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        int faint = AdjustActivityTest.draw(main).getPixel(2, 2);
        assertNotEquals(edge, faint);
        alpha.setProgress(100);
        assertNotEquals(faint, AdjustActivityTest.draw(main).getPixel(2, 2));
    }

    @Test
    public void stickersMoveScaleDeleteAndOnlyTheActiveShowsHandles() {
        start();
        a.findViewById(R.id.sticker).performClick();
        AdapterView<?> gallery = a.findViewById(R.id.stickergallary);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        tap(gallery, 0);
        tap(gallery, 5);
        Dslr_StickerView first = (Dslr_StickerView) main.getChildAt(3), second = (Dslr_StickerView) main.getChildAt(4);
        assertNull("first sticker lost its handles", box(first, Color.RED));
        int[] body = box(second, 0), turn = box(second, Color.BLUE);
        int tx = (turn[0] + turn[2]) / 2, ty = (turn[1] + turn[3]) / 2;
        touch(second, MotionEvent.ACTION_DOWN, tx, ty);
        touch(second, MotionEvent.ACTION_MOVE, tx + 8, ty + 14);
        touch(second, MotionEvent.ACTION_UP, tx + 8, ty + 14);
        int[] grown = box(second, 0);
        assertTrue("scaled and turned", grown[2] - grown[0] > body[2] - body[0]);

        turn = box(second, Color.BLUE);
        int cx = (grown[0] + grown[2]) / 2, cy = (grown[1] + grown[3]) / 2;
        touch(second, MotionEvent.ACTION_DOWN, cx, cy);
        touch(second, MotionEvent.ACTION_MOVE, cx + 60, cy + 30);
        touch(second, MotionEvent.ACTION_UP, cx + 60, cy + 30);
        int[] moved = box(second, Color.BLUE);
        assertEquals(turn[0] + 60, moved[0]);
        assertEquals(turn[1] + 30, moved[1]);

        // a tap on the first sticker makes it the active one
        int[] one = box(first, 0);
        touch(first, MotionEvent.ACTION_DOWN, (one[0] + one[2]) / 2f, (one[1] + one[3]) / 2f);
        touch(first, MotionEvent.ACTION_UP, (one[0] + one[2]) / 2f, (one[1] + one[3]) / 2f);
        assertNotNull(box(first, Color.RED));
        assertNull(box(second, Color.RED));

        int[] del = box(first, Color.RED);
        touch(first, MotionEvent.ACTION_DOWN, (del[0] + del[2]) / 2f, (del[1] + del[3]) / 2f);
        assertEquals(4, main.getChildCount());
        assertSame(second, main.getChildAt(3));
    }

    @Test
    public void textDialogStylesThePreviewAndAddsASticker() {
        start();
        a.findViewById(R.id.text).performClick();
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.ET_text);
        d.findViewById(R.id.ed_done).performClick();
        assertEquals("Please Enter Text", String.valueOf(input.getError()));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_Editlayer).getVisibility());

        input.setText("Hi");
        d.findViewById(R.id.ed_done).performClick();
        idle(0);
        TextView preview = d.findViewById(R.id.TV_Text);
        assertEquals("Hi", preview.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.setdata).getVisibility());

        android.graphics.Typeface before = preview.getTypeface();
        ((Spinner) d.findViewById(R.id.spinnerFont)).setSelection(5);
        idle(0);
        assertNotSame(before, preview.getTypeface());
        float size = preview.getTextSize();
        ((SeekBar) d.findViewById(R.id.size)).setProgress(60);
        assertTrue(preview.getTextSize() > size);
        ((RadioButton) d.findViewById(R.id.rb_emboss)).setChecked(true);
        assertNotNull(preview.getPaint().getMaskFilter());
        ((RadioButton) d.findViewById(R.id.rb_normal)).setChecked(true);
        assertNull(preview.getPaint().getMaskFilter());
        d.findViewById(R.id.btn).performClick();
        assertNotNull("gradient", preview.getPaint().getShader());
        AdapterView<?> textures = d.findViewById(R.id.hlvTexture);
        tap(textures, 0);
        assertNull("none", preview.getPaint().getShader());
        tap(textures, 3);
        assertTrue(preview.getPaint().getShader() instanceof android.graphics.BitmapShader);

        d.findViewById(R.id.colorpic).performClick();
        idle(0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNull(preview.getPaint().getShader());
        assertEquals(a.getResources().getColor(R.color.colorPrimary), preview.getCurrentTextColor());
        d.findViewById(R.id.text_back_color).performClick();
        idle(0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(a.getResources().getColor(R.color.colorPrimary), ((android.graphics.drawable.ColorDrawable) preview.getBackground()).getColor());

        d.findViewById(R.id.dailog_close).performClick();
        idle(0);
        assertFalse(d.isShowing());
        assertEquals(4, main.getChildCount());
        assertNotNull(box(main.getChildAt(3), a.getResources().getColor(R.color.colorPrimary)));
    }

    @Test
    public void liveEffectsBakeParticlesAndResetRestores() {
        start();
        ImageView photo = a.findViewById(R.id.main_image);
        ViewGroup layer = a.findViewById(R.id.aniomationlayouttemp);
        // while the panel is closed a touch on the photo emits nothing
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        assertEquals(0, layer.getChildCount());
        touch(layer, MotionEvent.ACTION_UP, 20, 20);

        a.findViewById(R.id.live_effect).performClick();
        String[] sets = {"dandelion1btn", "hearts1btn", "circles1btn", "bubbles1btn", "umberallas1btn",
                "stars1animbtn", "flowers1animbtn", "phones1animbtn", "ghosts1animbtn", "dots1animbtn"};
        for (String set : sets) {
            a.findViewById(a.getResources().getIdentifier(set, "id", a.getPackageName())).performClick();
            assertEquals(View.VISIBLE, a.findViewById(a.getResources().getIdentifier(set + "done", "id", a.getPackageName())).getVisibility());
            Bitmap before = AdjustActivityTest.draw(photo);
            touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() / 2f, layer.getHeight() / 2f);
            idle(150);
            touch(layer, MotionEvent.ACTION_MOVE, layer.getWidth() / 3f, layer.getHeight() / 3f);
            idle(150);
            assertEquals(set, 1, layer.getChildCount());
            touch(layer, MotionEvent.ACTION_UP, layer.getWidth() / 3f, layer.getHeight() / 3f);
            idle(100);
            assertEquals(0, layer.getChildCount());
            assertFalse(set + " baked in", before.sameAs(AdjustActivityTest.draw(photo)));
        }
        a.findViewById(R.id.reset4btn).performClick();
        assertSame(Dslr_CoomonData.originalBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void adjustLineEffectAndBack() {
        start();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.ll_Adjust).performClick();
        ShadowActivity.IntentForResult adjust = sa.getNextStartedActivityForResult();
        assertEquals(Dslr_AdjustActivity.class.getName(), adjust.intent.getComponent().getClassName());
        assertEquals(1, adjust.requestCode);
        assertNotNull(Dslr_CoomonData.currentBitmap);
        Dslr_CoomonData.originalBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        sa.receiveResult(adjust.intent, Activity.RESULT_OK, null);
        assertSame(Dslr_CoomonData.originalBitmap, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.main_image)).getDrawable()).getBitmap());

        a.findViewById(R.id.line_effect).performClick();
        Intent line = sa.getNextStartedActivity();
        assertEquals(Dslr_EditActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("line", line.getStringExtra("unique_id"));

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    private void assertSavedAndShared() throws Exception {
        File jpeg = new File(Dslr_CoomonData.savedImagePath);
        assertTrue(jpeg.getParent().endsWith(Dslr_CoomonData.galleryFolderName));
        byte[] bytes = java.nio.file.Files.readAllBytes(jpeg.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(Dslr_CoomonData.currentBitmap.getWidth(), saved.getWidth());
        assertNull("no edit handles in the picture", box(Dslr_CoomonData.currentBitmap, Color.RED));
        assertEquals(Dslr_ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveOfflineAndOnlineWritesAJpegAndOpensShare() throws Exception {
        start();
        a.findViewById(R.id.sticker).performClick();
        tap(a.findViewById(R.id.stickergallary), 2);
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.save).performClick();
        idle(600);
        assertSavedAndShared();

        new File(Dslr_CoomonData.savedImagePath).delete();
        a = Robolectric.buildActivity(Dslr_Edit_activity.class).setup().get();
        main = a.findViewById(R.id.FLmain);
        idle(4000);
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.findViewById(R.id.save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.native_ad_container));
        View close = d.findViewById(R.id.icClose);
        for (long end = System.currentTimeMillis() + 15000; close.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            idle(0);
        }
        assertNull("nothing saved before close", shadowOf(a).getNextStartedActivity());
        close.performClick();
        idle(600);
        assertFalse(d.isShowing());
        assertSavedAndShared();
    }
}
