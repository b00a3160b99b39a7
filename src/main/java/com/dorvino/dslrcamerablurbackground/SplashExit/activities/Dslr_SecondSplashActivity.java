/*
 * Home screen that routes taps on five buttons. Camera, shape blur and My Creation start their
 * screens straight away. Gallery and brush open the system image picker with their own request
 * code. onActivityResult uses that code to pass the picked URI, as a string extra named
 * "image_Uri", to either the crop screen or the brush blur screen. Back shows the thank-you screen
 * and closes this one.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_CameraActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_Crop2Activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Dslr_Main2Activity;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_ExternalPermition;

/**
 * Home screen opened by the splash: camera, gallery to crop, shape blur, brush blur and My
 * Creation. Back leaves through the exit screen.
 */
public class Dslr_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The two request codes must differ, because they are the only thing that tells
     * onActivityResult which editor should get the picked image.
     */
    private int requestCrop = 0x1;
    private int requestBrush = 0x2;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_second_splash);
        findViewById(R.id.home_camera).setOnClickListener(this);
        findViewById(R.id.home_gallery).setOnClickListener(this);
        findViewById(R.id.home_shape).setOnClickListener(this);
        findViewById(R.id.home_brush).setOnClickListener(this);
        findViewById(R.id.home_creation).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_camera:
                startActivity(new Intent(this, Dslr_CameraActivity.class));
                break;
            case R.id.home_gallery:
                // The gallery button's pick leads to cropping, and the brush button's pick below
                // goes straight to the brush editor.
                openGallery(requestCrop);
                break;
            case R.id.home_shape:
                startActivity(new Intent(this, Dslr_ShapeBlurActivity.class));
                break;
            case R.id.home_brush:
                openGallery(requestBrush);
                break;
            case R.id.home_creation:
                startActivity(new Intent(this, Dslr_MyCreationActivity.class));
                break;
        }
    }

    // Without the storage permission it is requested and the pick waits for the next tap.
    public void openGallery(int request) {
        if (!Dslr_ExternalPermition.checkPermission(this)) return;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so data is only read when the result is
        // RESULT_OK.
        if (resultCode != RESULT_OK) return;
        if (requestCode == requestCrop) {
            // The crop screen is told that its source is a URI before it starts, so it reads the
            // extra instead of a camera image.
            Dslr_CoomonData.sourceType = Dslr_CoomonData.uriSourceType;
            startActivity(new Intent(this, Dslr_Crop2Activity.class).putExtra("image_Uri", data.getData().toString()));
        } else if (requestCode == requestBrush) {
            startActivity(new Intent(this, Dslr_Main2Activity.class).putExtra("image_Uri", data.getData().toString()));
        }
    }

    /**
     * The exit screen replaces this one, and finish() keeps Back on that screen from returning
     * here.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Dslr_ThankyouActivity.class));
        finish();
    }
}
