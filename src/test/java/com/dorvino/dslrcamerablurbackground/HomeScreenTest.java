/*
 * Drives the home screen under Robolectric. It clicks each entry and checks which activity the
 * click starts, reading the intents Robolectric records instead of any real launch. The gallery
 * and brush entries go through pick, which answers the recorded chooser with a fixed content Uri
 * and returns the start that follows. Until the storage permission is granted, the gallery entry
 * may only ask for it. All checks share one activity, so each one consumes the recorded starts in
 * order. The back press comes last because it finishes the activity.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_CameraActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_Crop2Activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Dslr_Main2Activity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_MyCreationActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_SecondSplashActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ThankyouActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Each call consumes one recorded start. If nothing was started, getNextStartedActivity gives
     * null and the chained getComponent call throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // a gallery pick: the chooser is started, then answered with a picture
    private static Intent pick(Activity a, int entry) {
        a.findViewById(entry).performClick();
        // The entry must start a chooser for a result, and the intent the chooser wraps in
        // EXTRA_INTENT must be a GET_CONTENT pick.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Passing the chooser's own intent back lets Robolectric match the pending request and
        // deliver RESULT_OK with the content Uri to the activity's onActivityResult.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // This is the start that onActivityResult makes with the picked Uri.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndBackTheExitScreen() {
        // setup runs create, start and resume, so the clicks below reach laid-out views with their
        // listeners attached.
        Dslr_SecondSplashActivity a = Robolectric.buildActivity(Dslr_SecondSplashActivity.class).setup().get();
        a.findViewById(R.id.home_camera).performClick();
        assertEquals(Dslr_CameraActivity.class.getName(), next(a));
        a.findViewById(R.id.home_shape).performClick();
        assertEquals(Dslr_ShapeBlurActivity.class.getName(), next(a));
        a.findViewById(R.id.home_creation).performClick();
        assertEquals(Dslr_MyCreationActivity.class.getName(), next(a));

        // without the storage permission it is asked for and no pick starts
        a.findViewById(R.id.home_gallery).performClick();
        // Robolectric denies permissions by default, so the click requests the permission. The
        // request shows up both as the last requested permission and as a started
        // REQUEST_PERMISSIONS intent, and nothing follows it.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());

        // After the grant, the same click goes straight to the pick. sourceType is static and
        // outlives earlier tests, so it is reset first; otherwise a leftover value could hide
        // whether the gallery path sets it.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Dslr_CoomonData.sourceType = 0;
        Intent crop = pick(a, R.id.home_gallery);
        assertEquals(Dslr_Crop2Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/1", crop.getStringExtra("image_Uri"));
        // The gallery path stores uriSourceType in the static sourceType. This is not checked for
        // the brush path.
        assertEquals(Dslr_CoomonData.uriSourceType, Dslr_CoomonData.sourceType);

        Intent brush = pick(a, R.id.home_brush);
        // The brush entry passes the same Uri to Dslr_Main2Activity instead of the crop screen.
        assertEquals(Dslr_Main2Activity.class.getName(), brush.getComponent().getClassName());
        assertEquals("content://media/1", brush.getStringExtra("image_Uri"));

        // On the home screen, back starts the thank-you screen and finishes this one rather than
        // only closing.
        a.onBackPressed();
        assertEquals(Dslr_ThankyouActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }
}
