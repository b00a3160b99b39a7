/*
 * Covers the first screen in two states. Online, the entries come from a JSON database file
 * offered through a system property, and offline there is no active network. Online, the test
 * waits for the entries to reach the grid. It then checks a cell's name and picture, the cell's
 * link, the privacy link with and without a handler, and the start button. Offline, the wait
 * dialog must still close and the grid must get no adapter.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_SecondSplashActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void onlineGridPrivacyAndStart() throws Exception {
        // A 20 by 20 red PNG, which both entries name by its local path as imageURL.
        File png = File.createTempFile("entry", ".png");
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File db = File.createTempFile("database", ".json");
        // Two entries under DB_Uploaded_Images, each with a name, an image path and a link.
        Files.write(db.toPath(), ("{\"DB_Uploaded_Images\":{"
                + "\"a\":{\"imageName\":\"One\",\"imageURL\":\"" + png + "\",\"link\":\"https://example.com/one\"},"
                + "\"b\":{\"imageName\":\"Two\",\"imageURL\":\"" + png + "\",\"link\":\"https://example.com/two\"}}}").getBytes());
        System.setProperty("firebase.database.json", db.getPath());

        Dslr_SplashScreen a = Robolectric.buildActivity(Dslr_SplashScreen.class).setup().get();
        // The property is cleared as soon as setup returns, so later tests never see it.
        System.clearProperty("firebase.database.json");
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Twenty rounds of 100 ms looper time plus a 50 ms real sleep, about 3 s in all, let
        // background loading and image decoding post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // the wait dialog was shown and closed when the entries arrived
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 1 holds entry b, so the grid keeps the JSON's order.
        View cell = grid.getChildAt(1);
        assertEquals("Two", ((android.widget.TextView) cell.findViewById(R.id.ImageNameTextView)).getText().toString());
        View image = cell.findViewById(R.id.imageView);
        Bitmap shown = AdjustActivityTest.draw(image);
        // A pure red centre pixel in the drawn cell shows the image was loaded from the file path.
        assertEquals(Color.RED, shown.getPixel(image.getWidth() / 2, image.getHeight() / 2));

        cell.performClick();
        // Tapping a cell starts an intent whose data is that entry's link.
        assertEquals("https://example.com/two", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        // checkActivities(true) makes a start with no matching activity throw, so the second click
        // takes the no-handler branch and shows a toast.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.privacy).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.startlay).performClick();
        // The start button goes to the second splash and finishes this screen.
        assertEquals(Dslr_SecondSplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineClosesDialogAndLeavesGridEmpty() {
        ActivityController<Dslr_SplashScreen> c = Robolectric.buildActivity(Dslr_SplashScreen.class);
        // The network is removed before setup, so the screen is already offline in onCreate.
        shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dslr_SplashScreen a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The grid never got an adapter.
        assertNull(((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter());
    }
}
