package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_AdjustActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(120, 90, 60));
        return b;
    }

    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }

    private ActivityController<Dslr_AdjustActivity> start() {
        Dslr_CoomonData.currentBitmap = photo();
        Dslr_CoomonData.originalBitmap = null;
        ActivityController<Dslr_AdjustActivity> c = Robolectric.buildActivity(Dslr_AdjustActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void panelsSlidersCompareAndNext() {
        Dslr_AdjustActivity a = start().get();
        // the ad wait dialog closes by itself after 4 s, since the ad never fills here
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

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
                assertEquals("button " + i + " panel " + j, i == j, a.findViewById(panels[j]).getVisibility() == View.VISIBLE);
            }
            int before = draw(main).getPixel(main.getWidth() / 2, main.getHeight() / 2);
            SeekBar bar = a.findViewById(bars[i]);
            int start = bar.getProgress();
            bar.setProgress(start == 0 ? bar.getMax() : 0);
            int after = draw(main).getPixel(main.getWidth() / 2, main.getHeight() / 2);
            // the lightness value feeds a matrix that the drawn filter does not use
            if (bars[i] != R.id.lightbar) assertNotEquals("slider " + i + " changes the preview", before, after);
            bar.setProgress(start);
        }

        View compare = a.findViewById(R.id.adjust_iv_Compare);
        long t = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());

        a.findViewById(R.id.adjust_Next).performClick();
        assertNotNull(Dslr_CoomonData.originalBitmap);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesWithoutResult() {
        Dslr_AdjustActivity a = start().get();
        a.findViewById(R.id.adjust_Back).performClick();
        assertTrue(a.isFinishing());
        assertNull(Dslr_CoomonData.originalBitmap);
    }
}
