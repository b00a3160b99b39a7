/*
 * Robolectric tests for the adjustment screen. They seed the static Dslr_CoomonData bitmaps, build
 * Dslr_AdjustActivity and advance the main looper past the ad wait. They then click panel buttons,
 * move SeekBars and render the preview view into a bitmap to compare pixel colours. One test
 * starts in the editor: it builds Adjust from the intent the editor asked to start, finishes it
 * with Next, hands RESULT_OK back, saves with no network and decodes the saved file. Because the
 * picture travels through static fields, every test sets the bitmaps it needs before it builds an
 * activity.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_AdjustActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    /**
     * A 60x40 picture of one flat colour, so any pixel of the preview shows only what the filters
     * did to that colour.
     */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(120, 90, 60));
        return b;
    }

    /**
     * Renders the view's current state into a bitmap of the same size. The view must already be
     * laid out, because a zero width or height makes createBitmap throw.
     */
    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }

    private ActivityController<Dslr_AdjustActivity> start() {
        Dslr_CoomonData.currentBitmap = photo();
        // Cleared here so that backClosesWithoutResult can show that Back leaves it null.
        Dslr_CoomonData.originalBitmap = null;
        ActivityController<Dslr_AdjustActivity> c = Robolectric.buildActivity(Dslr_AdjustActivity.class).setup();
        // Runs the tasks posted during setup, so layout and the first preview are done before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void panelsSlidersAndCompare() {
        Dslr_AdjustActivity a = start().get();
        // the ad wait dialog closes by itself after 4 s, since the ad never fills here
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The three arrays are parallel: button i must open panel i, whose slider is bars[i].
        // Reordering one of them breaks the loop's pairing.
        int[] buttons = {R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp,
                R.id.lll_Vibrance, R.id.lll_Glow, R.id.lll_Lightness, R.id.lll_RGB};
        int[] panels = {R.id.ll_Hue_Panel, R.id.ll_Saturation_Panel, R.id.ll_Bright_Panel, R.id.ll_Contrast_Panel,
                R.id.ll_Temp_Panel, R.id.ll_Vibrance_Panel, R.id.ll_Glow_Panel, R.id.ll_Lightness_Panel, R.id.ll_RGB_Panel};
        int[] bars = {R.id.huebar, R.id.satbar, R.id.brightbar, R.id.contbar, R.id.tempbar,
                R.id.Vibrancebar, R.id.glowbar, R.id.lightbar, R.id.redbar};
        View main = a.findViewById(R.id.adjust_fl_Main);
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            for (int j = 0; j < panels.length; j++) {
                // Exactly one panel may be visible, and it must be the one for the clicked button.
                assertEquals("button " + i + " panel " + j, i == j, a.findViewById(panels[j]).getVisibility() == View.VISIBLE);
            }
            int before = draw(main).getPixel(main.getWidth() / 2, main.getHeight() / 2);
            SeekBar bar = a.findViewById(bars[i]);
            int start = bar.getProgress();
            // Jumps to the far end of the slider so its value surely changes. For example, a start
            // of 100 goes to 0, and a start of 0 goes to the maximum.
            bar.setProgress(start == 0 ? bar.getMax() : 0);
            int after = draw(main).getPixel(main.getWidth() / 2, main.getHeight() / 2);
            assertNotEquals("slider " + i + " changes the preview", before, after);
            // Restoring the start value means the next slider is measured against the untouched
            // picture, not against this slider's effect.
            bar.setProgress(start);
        }

        View compare = a.findViewById(R.id.adjust_iv_Compare);
        long t = SystemClock.uptimeMillis();
        // The preview swap lasts only while the press lasts: ACTION_DOWN shows compareImage and
        // ACTION_UP hides it.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());
    }

    /** Editor → Adjust → Brightness → Next: the editor shows the brighter picture at the same size and place, and saves it so. */
    @Test
    public void nextHandsTheEditorThePictureAtItsShownSize() throws Exception {
        // Runs once for a 320x180 landscape picture and once for a 180x320 portrait one, so both
        // fitting directions are checked.
        for (int[] size : new int[][]{{320, 180}, {180, 320}}) {
            Dslr_CoomonData.originalBitmap = Bitmap.createScaledBitmap(photo(), size[0], size[1], false);
            Dslr_Edit_activity editor = Robolectric.buildActivity(Dslr_Edit_activity.class).setup().get();
            EditActivityTest.idle(4000);
            View shown = editor.findViewById(R.id.FLmain);
            int[] at = new int[2], atAfter = new int[2];
            shown.getLocationInWindow(at);
            int before = draw(shown).getPixel(1, 1);

            editor.findViewById(R.id.ll_Adjust).performClick();
            // Robolectric does not launch the started activity itself. Adjust is therefore built
            // from the exact intent the editor asked to start.
            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            Dslr_AdjustActivity a = Robolectric.buildActivity(Dslr_AdjustActivity.class, request.intent).setup().get();
            EditActivityTest.idle(4000);
            a.findViewById(R.id.lll_Br).performClick();
            ((SeekBar) a.findViewById(R.id.brightbar)).setProgress(100);
            a.findViewById(R.id.adjust_Next).performClick();
            assertTrue(a.isFinishing());
            // No data intent comes back, so the editor must take the adjusted picture from the
            // shared static state.
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
            EditActivityTest.idle(100);

            shown.getLocationInWindow(atAfter);
            // An unchanged window position shows that the editor did not move the shown frame when
            // it took the new picture.
            assertArrayEquals(at, atAfter);
            Bitmap after = draw(shown);
            assertEquals(size[0] + "x" + size[1], size[0], after.getWidth());
            assertEquals(size[1], after.getHeight());
            // Two corners and the centre are checked, so the brightening has to cover the whole
            // frame. A part-sized picture would fail at the far corner.
            for (int[] p : new int[][]{{1, 1}, {size[0] - 2, size[1] - 2}, {size[0] / 2, size[1] / 2}})
                assertTrue("brighter at " + p[0] + "," + p[1], Color.red(after.getPixel(p[0], p[1])) > Color.red(before));

            shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            editor.findViewById(R.id.save).performClick();
            EditActivityTest.idle(600);
            // The saved file is decoded from the path the editor recorded. Its size must equal the
            // input size, so saving does not rescale.
            Bitmap saved = BitmapFactory.decodeFile(Dslr_CoomonData.savedImagePath);
            assertEquals(size[0], saved.getWidth());
            assertEquals(size[1], saved.getHeight());
            // Removes the file so the second pass and later tests cannot read a stale picture.
            new java.io.File(Dslr_CoomonData.savedImagePath).delete();
        }
    }

    /** Left half grey, right half orange: hue and vibrance keep grey grey, lightness and the channel bars act as named. */
    @Test
    public void slidersKeepGreysAndChannelsApart() {
        Bitmap p = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        p.eraseColor(Color.rgb(128, 128, 128));
        // Columns 0 to 29 stay grey 128, and columns 30 to 59 become rgb(200, 100, 50).
        for (int x = 30; x < 60; x++) for (int y = 0; y < 40; y++) p.setPixel(x, y, Color.rgb(200, 100, 50));
        Dslr_CoomonData.currentBitmap = p;
        Dslr_AdjustActivity a = Robolectric.buildActivity(Dslr_AdjustActivity.class).setup().get();
        EditActivityTest.idle(4000);
        View main = a.findViewById(R.id.adjust_fl_Main);
        SeekBar hue = a.findViewById(R.id.huebar), vibrance = a.findViewById(R.id.Vibrancebar),
                light = a.findViewById(R.id.lightbar), red = a.findViewById(R.id.redbar);
        // g is the middle of the grey half (a quarter of the width) and o is the middle of the
        // orange half (three quarters of the width).
        int[] g = {main.getWidth() / 4, main.getHeight() / 2}, o = {main.getWidth() * 3 / 4, main.getHeight() / 2};
        // once a slider runs the filters, the glow stage dims a little even at 0: 128 shows as about 125
        hue.setProgress(226);
        // Stepping to 226 and back makes the change listener run at 225. Setting a value the bar
        // already holds fires no progress callback.
        hue.setProgress(225);
        // The grey baseline is read from green alone, and orange keeps the whole colour for later
        // comparisons.
        int grey = Color.green(draw(main).getPixel(g[0], g[1])), orange = draw(main).getPixel(o[0], o[1]);
        assertEquals(128, grey, 4);

        // 405 is 180 above the baseline of 225. Grey must stay grey at the same level while orange
        // changes.
        hue.setProgress(405);
        assertGrey(draw(main).getPixel(g[0], g[1]), grey);
        assertNotEquals(orange, draw(main).getPixel(o[0], o[1]));
        hue.setProgress(225);

        // At 0 the orange half drains to a grey of any level; -1 skips the level check.
        vibrance.setProgress(0);
        assertGrey(draw(main).getPixel(o[0], o[1]), -1);
        // At 3, grey keeps its level while orange gets more red and less blue, i.e. it is pushed
        // further from grey.
        vibrance.setProgress(3);
        assertGrey(draw(main).getPixel(g[0], g[1]), grey);
        int strong = draw(main).getPixel(o[0], o[1]);
        assertTrue(Color.red(strong) > Color.red(orange) && Color.blue(strong) < Color.blue(orange));
        vibrance.setProgress(1);

        // 300 is 100 above the baseline of 200, and grey must rise by about as much. For example,
        // 125 becomes about 225.
        light.setProgress(300);
        assertGrey(draw(main).getPixel(g[0], g[1]), grey + 100);
        light.setProgress(200);

        // At 510 the red channel alone changes. Orange's red reaches 255, green and blue stay
        // within 1, and grey's red about doubles, so 125 becomes about 250.
        red.setProgress(510);
        int c = draw(main).getPixel(o[0], o[1]);
        assertEquals(255, Color.red(c));
        assertEquals(Color.green(orange), Color.green(c), 1);
        assertEquals(Color.blue(orange), Color.blue(c), 1);
        assertEquals(2 * grey, Color.red(draw(main).getPixel(g[0], g[1])), 2);
    }

    /** R, G and B equal within 2, and near the given level unless it is -1. */
    private static void assertGrey(int c, int level) {
        // A hex dump of the colour is the failure message, so a mismatch shows all four channels
        // at once.
        assertEquals(Integer.toHexString(c), Color.red(c), Color.green(c), 2);
        assertEquals(Integer.toHexString(c), Color.green(c), Color.blue(c), 2);
        if (level >= 0) assertEquals(Integer.toHexString(c), level, Color.green(c), 2);
    }

    @Test
    public void backClosesWithoutResult() {
        // Back must finish without storing anything: originalBitmap is still the null that start
        // set.
        Dslr_AdjustActivity a = start().get();
        a.findViewById(R.id.adjust_Back).performClick();
        assertTrue(a.isFinishing());
        assertNull(Dslr_CoomonData.originalBitmap);
    }
}
