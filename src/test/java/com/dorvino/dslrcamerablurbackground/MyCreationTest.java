/*
 * Checks the saved-pictures list against JPEG files written into the app's gallery folder on
 * Robolectric's external storage before the activity starts. The file written second, which also
 * has the later name, must be the first row. Each row action is tried on that row: preview, then
 * share, set as wallpaper and delete. The last three go through a confirm dialog that answerYes
 * accepts. Deleting the last file must empty the list and show a toast.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_MyCreationActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Writes a 40 by 30 solid-colour JPEG at full quality into the folder the activity lists. The
     * mkdirs result is ignored because it gives false when the folder already exists.
     */
    private static File save(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.galleryFolderName);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    private static void answerYes() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work the button posts to the main thread finish before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listPreviewShareWallpaperAndDelete() throws Exception {
        File older = save("20240101_120000.jpeg", Color.BLUE);
        File newer = save("20240102_120000.jpeg", Color.GREEN);
        Dslr_MyCreationActivity a = Robolectric.buildActivity(Dslr_MyCreationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.creation_list);
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        assertEquals(newer.getName(), ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());

        row.findViewById(R.id.Iv_details_img).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView full = preview.findViewById(R.id.iv_image);
        // Samples the centre of the 40 by 30 picture. JPEG shifts colours slightly, so green is
        // checked against margins instead of an exact value.
        int shown = ((android.graphics.drawable.BitmapDrawable) full.getDrawable()).getBitmap().getPixel(20, 15);
        assertTrue(Color.green(shown) > 240 && Color.blue(shown) < 16);
        preview.dismiss();

        row.findViewById(R.id.Iv_share_img_list).performClick();
        answerYes();
        // Sharing is checked only through the media scanner having received the newer file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newer.getPath()));

        row.findViewById(R.id.Iv_set_as_img_list).performClick();
        answerYes();
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system screen, so a
        // non-null value means the wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        row.findViewById(R.id.Iv_deledt_img_list).performClick();
        answerYes();
        assertFalse(newer.exists());
        // The same ListView is refreshed in place and now holds one row, the older file.
        assertEquals(1, list.getCount());
        list.getChildAt(0).findViewById(R.id.Iv_deledt_img_list).performClick();
        answerYes();
        assertFalse(older.exists());
        assertEquals(0, list.getCount());
        // The toast appears once the list has no files left.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
