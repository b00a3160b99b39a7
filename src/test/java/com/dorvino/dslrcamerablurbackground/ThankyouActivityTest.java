/*
 * Checks the exit screen. Its star animation must run, back must do nothing, and the rate button
 * must open a market details link for this package, or show a toast when nothing can handle it.
 * Cancel must go back to the splash screen and exit must just finish. Exit is tried on a fresh
 * activity because cancel finishes the first one.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_SplashScreen;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ThankyouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThankyouActivityTest {

    @Test
    public void starsRateExitAndCancel() {
        Dslr_ThankyouActivity a = Robolectric.buildActivity(Dslr_ThankyouActivity.class).setup().get();
        // 200 ms of looper time let posted work such as starting the animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AnimationDrawable stars = (AnimationDrawable) ((ImageView) a.findViewById(R.id.ratingbar)).getDrawable();
        assertEquals(18, stars.getNumberOfFrames());
        assertTrue(stars.isRunning());

        a.onBackPressed();
        // Back is swallowed, so the screen stays open.
        assertFalse(a.isFinishing());

        a.findViewById(R.id.exit_rate).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // With activity checks on, nothing handles the market intent, so the second click takes
        // the toast branch.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.exit_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.exit_dialog_cancel).performClick();
        assertEquals(Dslr_SplashScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A new activity, because the first one is finishing after cancel.
        Dslr_ThankyouActivity b = Robolectric.buildActivity(Dslr_ThankyouActivity.class).setup().get();
        b.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(b.isFinishing());
    }
}
