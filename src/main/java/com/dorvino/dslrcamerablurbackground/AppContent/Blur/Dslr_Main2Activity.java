package com.dorvino.dslrcamerablurbackground.AppContent.Blur;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Brush blur screen: the photo is shown blurred and the brush of Dslr_TouchImageView paints the
 * sharp photo back. The view reads all its state from the static fields below.
 */
public class Dslr_Main2Activity extends AppCompatActivity {

    // blurred photo, shown and painted on
    public static Bitmap blurredBitmap;
    // sharp photo, painted back by the brush
    public static Bitmap sharpBitmap;
    public static Dslr_BrushSizeView brushSizeView;
    // width of the image view, the shown width of a landscape photo at zoom 1
    public static int screenWidth;
    public static SeekBar offsetSeekBar;
    public static ImageView magnifierView;
    public static SeekBar sizeSeekBar;
    // folder of the canvas snapshots
    public static File snapshotDir;

    Dslr_TouchImageView touchImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_main2);
        touchImageView = (Dslr_TouchImageView) findViewById(R.id.main2_image);
        brushSizeView = (Dslr_BrushSizeView) findViewById(R.id.main2_brush_size);
        offsetSeekBar = (SeekBar) findViewById(R.id.main2_offset);
        magnifierView = (ImageView) findViewById(R.id.main2_magnifier);
        sizeSeekBar = (SeekBar) findViewById(R.id.main2_size);
        // The display's width in pixels.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The app's cache folder, which the system may clear.
        snapshotDir = getCacheDir();

        // The photo arrives the way the crop screen reads it: a Uri string in "image_Uri".
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image_Uri")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap photo = BitmapFactory.decodeStream(inputStream);
        // A photo wider than the screen is shrunk to the screen width, so the brush and blur sizes,
        // set in bitmap pixels, suit what is shown.
        if (photo.getWidth() > screenWidth) {
            // The multiply comes before the divide to keep integer precision. For example,
            // 3000x2000 on a 1080-wide screen becomes 1080x720.
            photo = Bitmap.createScaledBitmap(photo, screenWidth, photo.getHeight() * screenWidth / photo.getWidth(), true);
        }
        // A mutable ARGB_8888 copy, whatever config the decode gave.
        sharpBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        // Blurred from the scaled copy, so both bitmaps have the same size.
        blurredBitmap = Dslr_ShapeBlurActivity.blurBitmapSoftware(sharpBitmap, 25);
        // Called only after both static bitmaps are set, because the view reads them.
        touchImageView.setupCanvas();

        // The +50 makes 50 the smallest brush. This first value is not divided by zoom.
        brushSizeView.setBrushWidth(sizeSeekBar.getProgress() + 50);
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener());
        findViewById(R.id.main2_done).setOnClickListener(new DoneClickListener());
    }

    class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // As after a pinch, the size is divided by zoom so the brush keeps its size on screen.
            touchImageView.strokeSize = ((float) (progress + 50)) / touchImageView.zoom;
            brushSizeView.setBrushWidth(touchImageView.strokeSize);
            touchImageView.updateStrokeAndMask();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // the brush is shown over the photo while its size is being set
            brushSizeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            brushSizeView.setVisibility(View.INVISIBLE);
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The editor shows originalBitmap, so it is set before the editor starts.
            Dslr_CoomonData.originalBitmap = touchImageView.drawBitmap;
            startActivity(new Intent(Dslr_Main2Activity.this, Dslr_Edit_activity.class));
        }
    }
}
