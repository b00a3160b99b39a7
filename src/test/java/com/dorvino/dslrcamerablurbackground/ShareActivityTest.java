/*
 * Checks the share screen with a picture set up as a save leaves it. There is a JPEG in the
 * gallery folder, its bitmap is in the static currentBitmap, and its path is in the static
 * savedImagePath. The statics are set before the activity is built. The screen must show that
 * exact bitmap, share the file through a content Uri inside a send chooser, and finish on back.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShareActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPictureAndSharesItsFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.galleryFolderName);
        dir.mkdirs();
        File jpeg = new File(dir, "saved.jpeg");
        Bitmap picture = AdjustActivityTest.photo();
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Both statics are set before the build, because the activity reads them while starting.
        Dslr_CoomonData.currentBitmap = picture;
        Dslr_CoomonData.savedImagePath = jpeg.getPath();

        Dslr_ShareActivity a = Robolectric.buildActivity(Dslr_ShareActivity.class).setup().get();
        // assertSame requires the very bitmap object, not a copy decoded from the file.
        assertSame(picture, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.share_image)).getDrawable()).getBitmap());

        a.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content Uri rather than a file path, so a receiving app reads it
        // through a provider.
        assertEquals("content", uri.getScheme());
        // the content Uri leads back to the saved file (read through the provider's query, since
        // closing a stream opened through a provider fails on this host)
        try (Cursor c = a.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The display name and byte size must match the JPEG written above, which ties the Uri
            // to that file.
            assertEquals("saved.jpeg", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(jpeg.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }

        a.findViewById(R.id.share_back).performClick();
        // Back only finishes the activity; the test checks nothing else.
        assertTrue(a.isFinishing());
    }
}
