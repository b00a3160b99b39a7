/*
 * Loads one photo, lets the user frame and rotate it in a CropImageView, and hands the result to
 * the editor. onCreate picks the source from the static Dslr_CoomonData.sourceType: either the
 * camera's saved file, fitted to the screen by scaleToScreen, or a content uri from the intent.
 * One CropClickListener serves every button. Each option button turns all labels and icons black
 * through resetIconColors and then tints its own pair, so at most one option looks selected. Done
 * runs saveCrop, which bounds the crop by the display size, stores it in static fields and starts
 * the editor; then this screen finishes.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crop screen for the loaded photo: the user picks a crop shape or ratio, then the crop is shrunk
 * to fit the screen and handed to the editor through Dslr_CoomonData.originalBitmap.
 */
public class Dslr_Crop2Activity extends AppCompatActivity {

    /**
     * The crop widget holds the shown bitmap, the active crop mode and the rotation. saveCrop
     * reads the final crop from it with getCroppedBitmap.
     */
    public CropImageView cropView;
    private Uri imageUri;
    /**
     * Assigned only after the null check in onCreate, so once onCreate completes it holds the
     * bitmap shown for cropping.
     */
    private Bitmap sourceBitmap;


    /**
     * Each crop option has a label and an icon, all bound in bindViews. resetIconColors paints
     * every one of them black, and the listener tints the chosen pair with custom_main.
     */
    public TextView textFree;

    public ImageView freeIcon;

    public TextView textOneToOne;

    public ImageView oneToOneIcon;

    public TextView textFitImage;

    public ImageView fitImageIcon;

    public ImageView icon3x4;

    public ImageView icon4x3;

    public ImageView icon9x16;

    public ImageView icon16x9;

    public ImageView customIcon;

    public ImageView iconCircle;

    public ImageView squareCircleIcon;

    public TextView text16x9;

    public TextView text3x4;

    public TextView text4x3;

    public TextView text9x16;

    public TextView textCircle;

    public TextView textCustom;

    public TextView textSquareCircle;

    /**
     * A single instance is registered on every button in bindViews and dispatches on the clicked
     * view's id. It touches views only when a click arrives, after bindViews has run.
     */
    private final View.OnClickListener clickListener = new CropClickListener();



    /**
     * Turns all ten icons and ten labels black, so the tint applied next is the only highlight. It
     * dereferences every view field, so it works only after bindViews has filled them.
     */
    public void resetIconColors() {
        freeIcon.setColorFilter(getResources().getColor(R.color.black));
        oneToOneIcon.setColorFilter(getResources().getColor(R.color.black));
        fitImageIcon.setColorFilter(getResources().getColor(R.color.black));
        icon3x4.setColorFilter(getResources().getColor(R.color.black));
        icon4x3.setColorFilter(getResources().getColor(R.color.black));
        icon9x16.setColorFilter(getResources().getColor(R.color.black));
        icon16x9.setColorFilter(getResources().getColor(R.color.black));
        customIcon.setColorFilter(getResources().getColor(R.color.black));
        iconCircle.setColorFilter(getResources().getColor(R.color.black));
        squareCircleIcon.setColorFilter(getResources().getColor(R.color.black));
        textFree.setTextColor(getResources().getColor(R.color.black));
        textOneToOne.setTextColor(getResources().getColor(R.color.black));
        textFitImage.setTextColor(getResources().getColor(R.color.black));
        text4x3.setTextColor(getResources().getColor(R.color.black));
        text3x4.setTextColor(getResources().getColor(R.color.black));
        textCustom.setTextColor(getResources().getColor(R.color.black));
        textCircle.setTextColor(getResources().getColor(R.color.black));
        textSquareCircle.setTextColor(getResources().getColor(R.color.black));
        text9x16.setTextColor(getResources().getColor(R.color.black));
        text16x9.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. Every button
     * gets the same listener first; then the label and icon views used for highlighting are cached
     * in fields.
     */
    private void bindViews() {

        cropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);


        textFree = (TextView) findViewById(R.id.tv_free);
        freeIcon = (ImageView) findViewById(R.id.iv_free);
        textOneToOne = (TextView) findViewById(R.id.tv_one11);
        oneToOneIcon = (ImageView) findViewById(R.id.iv_one11);
        textFitImage = (TextView) findViewById(R.id.tv_fitImage);
        fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        text3x4 = (TextView) findViewById(R.id.tv_34);
        icon3x4 = (ImageView) findViewById(R.id.iv_34);
        text4x3 = (TextView) findViewById(R.id.tv_43);
        icon4x3 = (ImageView) findViewById(R.id.iv_43);
        text9x16 = (TextView) findViewById(R.id.tv_916);
        icon9x16 = (ImageView) findViewById(R.id.iv_916);
        text16x9 = (TextView) findViewById(R.id.tv_169);
        icon16x9 = (ImageView) findViewById(R.id.iv_169);
        textCustom = (TextView) findViewById(R.id.tv_custom);
        customIcon = (ImageView) findViewById(R.id.iv_custom);
        textCircle = (TextView) findViewById(R.id.tv_circle);
        iconCircle = (ImageView) findViewById(R.id.iv_circle);
        textSquareCircle = (TextView) findViewById(R.id.tv_squrecircle);
        squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);

    }

    /**
     * Resizes a bitmap to fill the screen along one axis while keeping its aspect ratio, so it may
     * enlarge a small image as well as shrink a large one. It fits to the screen height when the
     * image is no wider than the screen and is either taller than the screen or more than 1.5
     * times as tall as it is wide. Otherwise it fits to the screen width.
     */
    public Bitmap scaleToScreen(Bitmap bitmap) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float screenWidth = displaymetrics.widthPixels;
        float screenHeight = displaymetrics.heightPixels;
        float imgWidth = bitmap.getWidth();
        float imgHeight = bitmap.getHeight();

        // Width divided by height; for example, 3000 x 4000 gives 0.75.
        float imgScale = imgWidth / imgHeight;
        float scaledWidth = screenWidth;
        float scaledHeight = screenHeight;
        // Example on a 1080 x 1920 screen: a 600 x 2000 image is narrower and taller, so it
        // becomes 576 x 1920 (1920 times 0.3). A 3000 x 4000 image is wider than the screen, so it
        // becomes 1080 x 1440 (1080 times 4000 / 3000).
        if (imgWidth <= screenWidth && (imgHeight > screenHeight ||
                imgScale <= 0.75F && (imgHeight / imgWidth) > 1.5F))
            scaledWidth = screenHeight * imgScale;
        else scaledHeight = screenWidth * (imgHeight / imgWidth);
        // The float sizes are truncated to whole pixels, and filter false resizes without
        // smoothing.
        return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, false);


    }

    /**
     * The layout must be inflated and the views bound before the crop mode is set or any bitmap
     * reaches cropView. The crop view starts in square mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_crop2);
        bindViews();
        cropView.setCropMode(CropImageView.CropMode.SQUARE);

        Bitmap loadedBitmap;
        // The file branch reads the path from the static Dslr_CameraActivity.savedFile. It keeps
        // the full decode in originalBitmap and shows a screen-fitted copy, kept in scaledBitmap.
        if (Dslr_CoomonData.sourceType == Dslr_CoomonData.fileSourceType) {
            Dslr_CoomonData.originalBitmap = BitmapFactory.decodeFile(Dslr_CameraActivity.savedFile.toString());
            Dslr_CoomonData.scaledBitmap = scaleToScreen(Dslr_CoomonData.originalBitmap);
            loadedBitmap = Dslr_CoomonData.scaledBitmap;
        } else {
            InputStream inputStream = null;
            if (Dslr_CoomonData.sourceType == Dslr_CoomonData.uriSourceType) {
                // Only the uri source reads the "image_Uri" extra. If the stream cannot be opened,
                // the bitmap stays null.
                imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
                loadedBitmap = null;
                try {
                    inputStream = getContentResolver().openInputStream(imageUri);
                    // decodeStream returns null for data it cannot decode, which ends in the same
                    // toast and finish as a failed open.
                    loadedBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other source type has no image.
                loadedBitmap = null;
            }
            cropView.setImageBitmap(sourceBitmap);

        }
        // A picture that could not be read leaves nothing to crop, so the screen closes.
        if (loadedBitmap == null) {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        sourceBitmap = loadedBitmap;
        cropView.setImageBitmap(sourceBitmap);

    }

    /**
     * Takes the current crop from cropView and scales it down, keeping its aspect ratio, until
     * neither side exceeds the display; crops already within bounds pass through unchanged. The
     * result replaces both outputBitmap and originalBitmap in Dslr_CoomonData before the editor
     * starts.
     */
    public void saveCrop() {
        Dslr_CoomonData.outputBitmap = cropView.getCroppedBitmap();

        // Both bounds come from the default display's size in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        Bitmap scaledBitmap = null;

        // A portrait crop is fitted to the height first and then to the width. Example with a 1080
        // x 1920 display: 2000 x 3000 becomes 1280 x 1920 (2000 times 1920 / 3000), then 1080 x
        // 1620 (1920 times 1080 / 1280).
        if (Dslr_CoomonData.outputBitmap.getHeight() > Dslr_CoomonData.outputBitmap.getWidth()) {
            if (Dslr_CoomonData.outputBitmap.getHeight() > height) {
                // Multiplying before dividing keeps the integer truncation to a single step per
                // side.
                Dslr_CoomonData.outputBitmap = Bitmap.createScaledBitmap(Dslr_CoomonData.outputBitmap, Dslr_CoomonData.outputBitmap.getWidth() * height / Dslr_CoomonData.outputBitmap.getHeight(), height, false);
            }
            if (Dslr_CoomonData.outputBitmap.getWidth() > width) {
                Dslr_CoomonData.outputBitmap = scaledBitmap = Bitmap.createScaledBitmap(Dslr_CoomonData.outputBitmap, width, Dslr_CoomonData.outputBitmap.getHeight() * width / Dslr_CoomonData.outputBitmap.getWidth(), false);
            }
        }
        // Landscape and square crops skip the branch above and are fitted to the width here: on a
        // 1080 x 1920 display, 4000 x 2000 becomes 1080 x 540.
        if (Dslr_CoomonData.outputBitmap.getWidth() > width) {
            Dslr_CoomonData.outputBitmap = Bitmap.createScaledBitmap(Dslr_CoomonData.outputBitmap, width, Dslr_CoomonData.outputBitmap.getHeight() * width / Dslr_CoomonData.outputBitmap.getWidth(), false);
        }
        // This last check matters when the display is wider than it is tall. On a 1920 x 1080
        // display, a 2000 x 2000 crop becomes 1920 x 1920 in the width step and then 1080 x 1080
        // here.
        if (Dslr_CoomonData.outputBitmap.getHeight() > height) {
            Dslr_CoomonData.outputBitmap = scaledBitmap = Bitmap.createScaledBitmap(Dslr_CoomonData.outputBitmap, Dslr_CoomonData.outputBitmap.getWidth() * height / Dslr_CoomonData.outputBitmap.getHeight(), height, false);
        }

        if (scaledBitmap != null) {
            Dslr_CoomonData.outputBitmap = scaledBitmap;
        }

        // The editor reads originalBitmap, so it must be set before this call.
        Dslr_CoomonData.originalBitmap = Dslr_CoomonData.outputBitmap;
        startActivity(new Intent(Dslr_Crop2Activity.this, Dslr_Edit_activity.class));
    }


    /**
     * An inner class, so it reaches the activity's view fields, resetIconColors and saveCrop
     * directly. Every handled case calls resetIconColors first.
     */
    class CropClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Back closes the screen without making a crop, leaving the shared bitmaps as they
                // were.
                case R.id.Iv_back_crop:

                    resetIconColors();
                    finish();

                    break;
                case R.id.buttonFree:
                    resetIconColors();

                    freeIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                    textFree.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.button1_1:
                    resetIconColors();

                    oneToOneIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                    textOneToOne.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.buttonFitImage:

                    resetIconColors();
                    fitImageIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                    textFitImage.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button3_4:
                    resetIconColors();

                    icon3x4.setColorFilter(getResources().getColor(R.color.custom_main));
                    text3x4.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:

                    resetIconColors();

                    icon4x3.setColorFilter(getResources().getColor(R.color.custom_main));
                    text4x3.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetIconColors();

                    icon9x16.setColorFilter(getResources().getColor(R.color.custom_main));
                    text9x16.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetIconColors();

                    icon16x9.setColorFilter(getResources().getColor(R.color.custom_main));
                    text16x9.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                // Unlike the other options, this one sets a fixed 7 to 5 ratio through
                // setCustomRatio instead of a CropMode constant.
                case R.id.buttonCustom:
                    resetIconColors();

                    customIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                    textCustom.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetIconColors();
                    iconCircle.setColorFilter(getResources().getColor(R.color.custom_main));
                    textCircle.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetIconColors();

                    squareCircleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                    textSquareCircle.setTextColor(getResources().getColor(R.color.custom_main));

                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                // The rotation buttons clear every highlight but apply no tint, and the crop mode
                // stays as it was. After a rotation, no option looks selected even though one is
                // still active.
                case R.id.buttonRotateLeft:

                    resetIconColors();

                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    resetIconColors();

                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                // saveCrop starts the editor before finish runs, so the editor is launched while
                // this activity is still alive.
                case R.id.buttonDone:
                    resetIconColors();

                    Dslr_Crop2Activity.this.saveCrop();
                    // The crop screen closes once the editor has been started
                    resetIconColors();
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
