/*
 * Shows the most recent saved picture and shares its file. The in-memory bitmap from
 * Dslr_CoomonData is preferred, and the saved file is decoded only when no bitmap is held. Sharing
 * always uses savedImagePath.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import java.io.File;

/**
 * Shows the picture just saved (currentBitmap, or the file at savedImagePath) and shares that
 * file through the system chooser.
 */
public class Dslr_ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_share);
        ImageView image = (ImageView) findViewById(R.id.share_image);
        // The bitmap already in memory is shown when there is one, which avoids decoding the file
        // again.
        if (Dslr_CoomonData.currentBitmap != null) {
            image.setImageBitmap(Dslr_CoomonData.currentBitmap);
        } else if (Dslr_CoomonData.savedImagePath != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(Dslr_CoomonData.savedImagePath));
        }
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // FileProvider only builds a content URI under a configured authority and path, here the
        // package name plus ".fileprovider". A plain file URI is not used.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Dslr_CoomonData.savedImagePath));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app chosen in the chooser open the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share Image"));
    }
}
