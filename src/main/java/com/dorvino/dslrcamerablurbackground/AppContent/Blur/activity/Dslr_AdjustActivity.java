/*
 * Lets the user tune the colour of a picture taken from the static fields of Dslr_CoomonData, with
 * nine seek-bar panels that slide up when their footer button is tapped. Every bar except
 * temperature reruns a four-stage ColorMatrix chain: saturation, hue and vibrance, then brightness
 * and contrast, then glow, then per-channel lighting. Each stage reads the previous stage's bitmap
 * field and writes its own, and the last result is shown in the preview. The temperature bar
 * instead sets a colour filter on the preview view. Next captures the whole frame back into
 * Dslr_CoomonData, and an interstitial ad with a wait dialog is set up on create.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.view.Dslr_Adjust_model_data;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

public class Dslr_AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Second stage of the chain. It reads saturationBitmap, so applySaturation must have run
     * first. The brightness offset is the bar position minus 65, so the 0..130 range gives -65..65
     * and the default of 65 adds nothing.
     */
    private  void applyContrast() {
        float brightFactor = this.brightBar.getProgress() - 65.0f;
        // Bar range 0..100 gives a channel gain of 1.0..2.0 about mid-grey, 128. The default of 0
        // leaves contrast unchanged.
        float contrastFactor = this.contrastBar.getProgress() / 100.0f + 1.0f;
        // Worked example with default brightness and contrast 50: the gain is 1.5 and the offset
        // is (1 - 1.5) * 128 = -64. A channel value of 128 stays at 128 and 200 becomes 236, so
        // values spread out around mid-grey.
        brightFactor += (1.0f - contrastFactor) * 128.0f;
        // Records both bar positions in Dslr_CoomonData's static fields on every contrast pass.
        Dslr_CoomonData.brightnessProgress = this.brightBar.getProgress();
        Dslr_CoomonData.contrastProgress = this.contrastBar.getProgress();
        // This is a 4x5 matrix: a diagonal gain on R, G and B, the brightness offset and the
        // contrast pivot in the last column, and alpha passed through.
        this.contrastMatrix = new ColorMatrix(new float[]{contrastFactor, 0.0f, 0.0f, 0.0f, brightFactor, 0.0f, contrastFactor, 0.0f, 0.0f, brightFactor, 0.0f, 0.0f, contrastFactor, 0.0f, brightFactor, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // Draws the source through the contrast filter into a temporary bitmap of the same size
        // and config. It then copies that bitmap through an identity matrix into a fresh
        // contrastBitmap, so each pass replaces the field with a new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(this.saturationBitmap.getWidth(), this.saturationBitmap.getHeight(), this.saturationBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.contrastMatrix));
        canvas.drawBitmap(this.saturationBitmap, 0.0f, 0.0f, paint);
        this.contrastBitmap = Bitmap.createBitmap(this.saturationBitmap.getWidth(), this.saturationBitmap.getHeight(), this.saturationBitmap.getConfig());
        Canvas canvas_filter = new Canvas(this.contrastBitmap);
        ColorMatrix filter_matrix = new ColorMatrix();
        Paint filter_paint = new Paint();
        filter_paint.setColorFilter(new ColorMatrixColorFilter(filter_matrix));
        canvas_filter.drawBitmap(bitmap, 0.0f, 0.0f, filter_paint);
    }

    /**
     * First stage of the chain. It always starts from baseBitmap, which no stage draws into, so
     * each slider move recomputes from the unedited source and earlier positions do not pile up.
     */
    private  void applySaturation() {
        // The hue bar runs 0..450, so this gives -225..225 degrees, with the default 225 mapping
        // to 0.
        int hue = this.hueBar.getProgress() - 225;
        int vibr = this.vibranceBar.getProgress();
        this.saturationMatrix = new ColorMatrix();
        // Progress plus 18 over 256: the default 237 gives 255/256, about 0.996 and close to
        // unchanged. Progress 0 gives about 0.07, almost grey, and 475 gives about 1.93.
        this.saturationMatrix.setSaturation(((float) (this.saturationBar.getProgress() + 18)) / 256.0f);
        // postConcat applies each later matrix after the existing one, so colours are desaturated
        // first, then hue-rotated, then vibrance-mixed.
        applyHueRotation(this.saturationMatrix, (float) hue);
        // The vibrance bar's 0..10 value is passed straight in as the mix factor, so the default
        // of 1 leaves colours unchanged.
        applyLuminanceMix(this.saturationMatrix, (float) vibr);
        Bitmap bitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), this.baseBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(this.saturationMatrix));
        canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, paint);
        this.saturationBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), this.baseBitmap.getConfig());
        Canvas canvas_filter = new Canvas(this.saturationBitmap);
        ColorMatrix filter_matrix = new ColorMatrix();
        Paint filter_paint = new Paint();
        filter_paint.setColorFilter(new ColorMatrixColorFilter(filter_matrix));
        canvas_filter.drawBitmap(bitmap, 0.0f, 0.0f, filter_paint);
    }

    
    /**
     * setMax comes before setProgress because setProgress clamps to the current maximum. The
     * listener is attached last, so setting the start position does not run the filter chain.
     */
    private  void initContrastPanel() {
        this.contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        this.contrastBar = (SeekBar) findViewById(R.id.contbar);
        this.contrastBar.setMax(100);
        this.contrastBar.setProgress(0);
        this.contrastBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * Glow runs 0..50 and starts at 0.
     */
    private  void initGlowPanel() {
        this.glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        this.glowBar = (SeekBar) findViewById(R.id.glowbar);
        this.glowBar.setMax(50);
        this.glowBar.setProgress(0);
        this.glowBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * Third stage. It reads contrastBitmap and writes glowBitmap. The gain is (progress + 250) /
     * 255, so the default 0 gives about 0.98 and the maximum 50 gives 300/255, about 1.18.
     */
    private  void applyGlow() {
        int brightness = this.glowBar.getProgress() + 250;
        ColorMatrix colorMatrix = new ColorMatrix();
        float scale = ((float) brightness) / 255.0f;
        // The gain is applied equally to R, G and B with no offset column, and alpha is passed
        // through.
        colorMatrix.set(new float[]{scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap bitmap = Bitmap.createBitmap(this.contrastBitmap.getWidth(), this.contrastBitmap.getHeight(), this.contrastBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(this.contrastBitmap, 0.0f, 0.0f, paint);
        this.glowBitmap = Bitmap.createBitmap(this.contrastBitmap.getWidth(), this.contrastBitmap.getHeight(), this.contrastBitmap.getConfig());
        Canvas canvas_filter = new Canvas(this.glowBitmap);
        ColorMatrix filter_matrix = new ColorMatrix();
        Paint filter_paint = new Paint();
        filter_paint.setColorFilter(new ColorMatrixColorFilter(filter_matrix));
        canvas_filter.drawBitmap(bitmap, 0.0f, 0.0f, filter_paint);
    }

    
    /**
     * The 0..450 range is wider than the ±180 degrees applyHueRotation accepts after clamping.
     * Positions below 45 or above 405 therefore give the same rotation as the ends.
     */
    private  void initHuePanel() {
        this.huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        this.hueBar = (SeekBar) findViewById(R.id.huebar);
        this.hueBar.setMax(450);
        this.hueBar.setProgress(225);
        this.hueBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * The lightness bar runs 0..400 and starts at its neutral centre of 200.
     */
    private  void initLightnessPanel() {
        this.lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        this.lightBar = (SeekBar) findViewById(R.id.lightbar);
        this.lightBar.setMax(400);
        this.lightBar.setProgress(200);
        this.lightBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * Last stage. It reads glowBitmap, writes lightingBitmap and puts it into the preview, which
     * makes it the only stage that updates the screen.
     */
    private  void applyLighting() {
        // This works out to progress − 200: the bar's 0..400 gives -200..200, and its centre,
        // 200, leaves the picture as it is.
        float brightness = (float) ((this.lightBar.getProgress() + 100) - 300);
        // A local alias for the lightingMatrix field, which is changed in place. Entries 4, 9 and
        // 14 are the R, G and B offsets, and entries 0, 6 and 12 are their gains. Every other
        // entry keeps the value it was given at declaration.
        float[] lightingMatrix = this.lightingMatrix;
        lightingMatrix[4] = brightness;
        lightingMatrix[9] = brightness;
        lightingMatrix[14] = brightness;
        // Reads the three RGB bars, which initRgbPanel sets up even while their panel is hidden.
        this.redValue = this.redBar.getProgress();
        this.greenValue = this.greenBar.getProgress();
        this.blueValue = this.blueBar.getProgress();
        // Each channel is scaled by its bar value over 255, so 255 leaves it as it is and 512
        // about doubles it.
        lightingMatrix[0] = this.redValue / 255.0f;
        lightingMatrix[6] = this.greenValue / 255.0f;
        lightingMatrix[12] = this.blueValue / 255.0f;
        Bitmap bitmap = Bitmap.createBitmap(this.glowBitmap.getWidth(), this.glowBitmap.getHeight(), this.glowBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(lightingMatrix));
        canvas.drawBitmap(this.glowBitmap, 0.0f, 0.0f, paint);
        this.lightingBitmap = Bitmap.createBitmap(this.glowBitmap.getWidth(), this.glowBitmap.getHeight(), this.glowBitmap.getConfig());
        Canvas canvas_filter = new Canvas(this.lightingBitmap);
        ColorMatrix filter_matrix = new ColorMatrix();
        Paint filter_paint = new Paint();
        filter_paint.setColorFilter(new ColorMatrixColorFilter(filter_matrix));
        canvas_filter.drawBitmap(bitmap, 0.0f, 0.0f, filter_paint);
        // setImageBitmap changes only the drawable, so a colour filter set earlier by applyTemp on
        // this view still applies on top.
        this.previewImage.setImageBitmap(this.lightingBitmap);
    }

    
    /**
     * The saturation bar runs 0..475 and starts at 237, which applySaturation turns into a factor
     * near 1.
     */
    private  void initSaturationPanel() {
        this.saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        this.saturationBar = (SeekBar) findViewById(R.id.satbar);
        this.saturationBar.setMax(475);
        this.saturationBar.setProgress(237);
        this.saturationBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * populateTempColors must fill the shared list before the bar can move, because applyTemp
     * indexes into it. This bar uses TempSeekListener, so it never reruns the bitmap chain.
     */
    private  void initTempPanel() {
        populateTempColors();
        this.tempPanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        this.tempBar = (SeekBar) findViewById(R.id.tempbar);
        this.tempBar.setMax(100);
        this.tempBar.setProgress(50);
        this.tempBar.setOnSeekBarChangeListener(new TempSeekListener());
    }

    
    /**
     * Clears the list before adding its 37 entries, so calling it again does not grow the list.
     * The first 18 keep blue at 255 and raise red and green. Entry 18 is (255, 255, 255). The rest
     * keep red at 255 and lower green and blue.
     */
    private  void populateTempColors() {
        Dslr_CoomonData.temperatureColors.clear();
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(161, 183, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(166, 187, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(171, 191, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(176, 195, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(181, 199, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(186, 203, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(191, 207, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(196, 210, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(201, 214, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(206, 217, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(211, 221, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(216, 224, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(221, 228, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(227, 232, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(236, 238, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(241, 241, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(247, 245, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(254, 250, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 255, 255));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 248, 248));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 244, 242));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 243, 234));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 240, 228));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 235, 220));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 232, 213));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 231, 204));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 223, 194));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 219, 186));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 215, 177));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 209, 163));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 204, 153));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 199, 143));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 193, 132));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 187, 120));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 177, 101));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 169, 87));
        Dslr_CoomonData.temperatureColors.add(new Dslr_Adjust_model_data(255, 161, 72));
    }

    
    /**
     * Independent of the four-stage chain: the chosen colour is set as a filter on the preview
     * view, not baked into any bitmap. Example: the default progress 50 gives 50 / 2.78 = 17.99,
     * which rounds to index 18, the white entry, so nothing changes.
     */
    public void applyTemp() {
        // Progress runs 0..100, so 100 / 2.78 rounds to 36 and the index stays within the 37
        // entries populateTempColors adds.
        this.tempIndex = (int) Math.round(((double) this.tempBar.getProgress()) / 2.78d);
        int red = ((Dslr_Adjust_model_data) Dslr_CoomonData.temperatureColors.get(this.tempIndex)).getRed();
        int green = ((Dslr_Adjust_model_data) Dslr_CoomonData.temperatureColors.get(this.tempIndex)).getGreen();
        int blue = ((Dslr_Adjust_model_data) Dslr_CoomonData.temperatureColors.get(this.tempIndex)).getBlue();
        this.tempMatrix = new ColorMatrix();
        // Each channel gain is its table value over 255, and no value exceeds 255, so this can
        // only keep or lower a channel. At index 36, for example, blue is multiplied by 72/255,
        // about 0.28.
        this.tempMatrix.set(new float[]{((float) red) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) green) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) blue) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        this.previewImage.setColorFilter(new ColorMatrixColorFilter(this.tempMatrix));
    }

    
    /**
     * The vibrance bar runs 0..10 and starts at 1, the neutral mix factor.
     */
    private  void initVibrancePanel() {
        this.vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        this.vibranceBar = (SeekBar) findViewById(R.id.Vibrancebar);
        this.vibranceBar.setMax(10);
        this.vibranceBar.setProgress(1);
        this.vibranceBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    /**
     * Limits value to the range -max..max. For example, clampAbs(225, 180) returns 180 and
     * clampAbs(-200, 180) returns -180.
     */
    private static float clampAbs(float value, float max) {
        return Math.min(max, Math.max(-max, value));
    }

    /**
     * Renders the view and its children, with any colour filters set on their ImageViews, into a
     * new ARGB_8888 bitmap. The view must already be laid out, because Bitmap.createBitmap throws
     * for a zero width or height.
     */
    private Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /**
     * The order is required: each stage reads the bitmap field the previous one wrote. Calling a
     * later stage first would read a field that is still null, or left over from an earlier pass.
     */
    public void applyAllFilters() {
        applySaturation();
        applyContrast();
        applyGlow();
        applyLighting();
    }

    /**
     * Overlay holding the unedited picture. CompareTouchListener shows it only while the compare
     * button is held.
     */
    public ImageView compareImage;
    private ImageView previewImage;
    private ImageView compareView;
    private ImageView backButton;
    private ImageView nextButton;
    private FrameLayout mainFrame;
    private FrameLayout listPanel;
    /**
     * Source bitmap as taken from Dslr_CoomonData.currentBitmap in onCreate.
     */
    private Bitmap originalBitmap;
    /**
     * Input to the first stage. No code here draws into it, which keeps every pass starting from
     * the same pixels.
     */
    private Bitmap baseBitmap;
    /**
     * Outputs of the saturation, lighting, contrast and glow stages. Each one is replaced by a new
     * bitmap on every pass.
     */
    private Bitmap saturationBitmap;
    private Bitmap lightingBitmap;
    private Bitmap contrastBitmap;
    private Bitmap glowBitmap;
    /**
     * Interstitial ad created in ShowAdSecond and destroyed in onDestroy.
     */
    private InterstitialAd ShowSecond;

    private ProgressDialog progressDialog;
    /**
     * Starts as the identity 4x5 matrix. applyLighting rewrites only its gains and offsets, so the
     * other entries must stay as they are here.
     */
    public float[] lightingMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    private SeekBar hueBar;
    private SeekBar saturationBar;
    private SeekBar brightBar;
    private SeekBar contrastBar;
    private SeekBar tempBar;
    private SeekBar vibranceBar;
    private SeekBar glowBar;
    private SeekBar lightBar;
    private SeekBar redBar;
    private SeekBar greenBar;
    private SeekBar blueBar;
    /**
     * Rebuilt from scratch on each applySaturation call, so no earlier rotation or mix carries
     * over.
     */
    private ColorMatrix saturationMatrix;
    private ColorMatrix contrastMatrix;
    private ColorMatrix tempMatrix;
    /**
     * Last table index chosen by applyTemp, 0..36.
     */
    private int tempIndex;
    private LinearLayout huePanel;
    private LinearLayout saturationPanel;
    private LinearLayout brightnessPanel;
    private LinearLayout contrastPanel;
    private LinearLayout tempPanel;
    private LinearLayout vibrancePanel;
    private LinearLayout glowPanel;
    private LinearLayout lightnessPanel;
    private LinearLayout rgbPanel;
    /**
     * Last values read from the RGB bars, each 0..512.
     */
    private int redValue;
    private int greenValue;
    private int blueValue;
    private LinearLayout hueButton;
    private LinearLayout saturationButton;
    private LinearLayout brightnessButton;
    private LinearLayout contrastButton;
    private LinearLayout tempButton;
    private LinearLayout vibranceButton;
    private LinearLayout glowButton;
    private LinearLayout lightnessButton;
    private LinearLayout rgbButton;
    private ImageView hueIcon;
    private ImageView saturationIcon;
    private ImageView brightnessIcon;
    private ImageView contrastIcon;
    private ImageView tempIcon;
    private ImageView vibranceIcon;
    private ImageView glowIcon;
    private ImageView lightnessIcon;
    private ImageView rgbIcon;
    private TextView hueLabel;
    private TextView saturationLabel;
    private TextView brightnessLabel;
    private TextView contrastLabel;
    private TextView tempLabel;
    private TextView vibranceLabel;
    private TextView glowLabel;
    private TextView lightnessLabel;
    private TextView rgbLabel;

    /**
     * Rotates hues by a clamped angle while roughly keeping luminance, then post-concatenates the
     * result onto matrix. An angle that clamps to zero leaves matrix untouched.
     */
    public void applyHueRotation(ColorMatrix matrix, float hue) {
        // Degrees are clamped to ±180 and turned into radians. For example, 90 becomes π/2, where
        // cos is 0 and sin is 1.
        hue = (clampAbs(hue, 180.0f) / 180.0f) * 3.1415927f;
        if (hue != 0.0f) {
            float cosVal = (float) Math.cos((double) hue);
            float sinVal = (float) Math.sin((double) hue);
            float[] values = new float[25];
            // Each coefficient mixes the 0.213, 0.715 and 0.072 luminance weights with cos and sin
            // terms. At angle 0 the three diagonal entries come to 1 and the off-diagonal entries
            // to 0, which is the identity.
            values[0] = cosVal * 0.787f + 0.213f + sinVal * -0.213f;
            float greenBase = cosVal * -0.715f + 0.715f;
            values[1] = -0.715f * sinVal + greenBase;
            float blueBase = -0.072f * cosVal + 0.072f;
            values[2] = sinVal * 0.928f + blueBase;
            values[3] = 0.0f;
            values[4] = 0.0f;
            float redBase = -0.213f * cosVal + 0.213f;
            values[5] = 0.143f * sinVal + redBase;
            values[6] = 0.28500003f * cosVal + 0.715f + 0.14f * sinVal;
            values[7] = blueBase + -0.283f * sinVal;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = redBase + -0.787f * sinVal;
            values[11] = greenBase + 0.715f * sinVal;
            values[12] = cosVal * 0.928f + 0.072f + sinVal * 0.072f;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            // Alpha is passed through. The fifth row fills the 25-entry array; ColorMatrix keeps
            // only the first 20 values.
            values[18] = 1.0f;
            values[19] = 0.0f;
            values[20] = 0.0f;
            values[21] = 0.0f;
            values[22] = 0.0f;
            values[23] = 0.0f;
            values[24] = 1.0f;
            matrix.postConcat(new ColorMatrix(values));
        }
    }

    /**
     * Post-concatenated after the hue rotation. Its factor comes from the vibrance bar, so
     * practical values run 0..10.
     */
    public void applyLuminanceMix(ColorMatrix matrix, float sat) {
        // Each channel keeps sat times itself and takes 1 - sat times the grey value 0.2999 R +
        // 0.587 G + 0.114 B, so 1 leaves colours as they are, 0 turns them grey and a greater
        // value makes them stronger. Greys stay grey.
        float invSat = 1.0f - sat;
        float rth = 0.2999f * invSat;
        float gth = 0.587f * invSat;
        float bth = 0.114f * invSat;
        // For example, with sat = 2 the red row is 1.7001, -0.587, -0.114, which pushes red
        // further away from the grey value.
        matrix.postConcat(new ColorMatrix(new float[]{sat + rth, gth, bth, 0.0f, 0.0f, rth, sat + gth, bth, 0.0f, 0.0f, rth, gth, sat + bth, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
    }

    /**
     * Shared by every bar except temperature. Each progress change, whether it comes from a drag
     * or from code, reruns the full four-stage chain on the UI thread.
     */
    private  class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
        private FilterSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Rebuilds all stages rather than only the one whose bar moved, because later stages
            // read earlier outputs.
            Dslr_AdjustActivity.this.applyAllFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Holding the compare button shows the unedited source over the preview. Down shows it, up
     * hides it. Other actions return false, so moves are not consumed.
     */
    class CompareTouchListener implements View.OnTouchListener {
        @SuppressLint({"WrongConstant"})
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning true for down and up consumes those events.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Dslr_AdjustActivity.this.compareImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    Dslr_AdjustActivity.this.compareImage.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Used only by the temperature bar. It changes the preview's colour filter without touching
     * any stage bitmap.
     */
    class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
        TempSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Dslr_AdjustActivity.this.applyTemp();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Each channel bar runs 0..512 with 255 as neutral; applyLighting scales the channel by the
     * value over 255.
     */
    private  void initRgbPanel() {
        this.rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        this.redBar = (SeekBar) findViewById(R.id.redbar);
        this.blueBar = (SeekBar) findViewById(R.id.bluebar);
        this.greenBar = (SeekBar) findViewById(R.id.greenbar);
        // Maximum first, then start position, then listener, for the same clamping and
        // no-early-callback reasons as the other panels.
        this.redBar.setMax(512);
        this.redBar.setProgress(255);
        this.redBar.setOnSeekBarChangeListener(new FilterSeekListener());
        this.blueBar.setMax(512);
        this.blueBar.setProgress(255);
        this.blueBar.setOnSeekBarChangeListener(new FilterSeekListener());
        this.greenBar.setMax(512);
        this.greenBar.setProgress(255);
        this.greenBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    
    /**
     * Hides all nine panels, so the panel shown afterwards is the only one visible. It must run
     * after initViews has looked the panels up.
     */
    @SuppressLint({"WrongConstant"})
    private void hidePanels() {
        this.huePanel.setVisibility(View.GONE);
        this.saturationPanel.setVisibility(View.GONE);
        this.brightnessPanel.setVisibility(View.GONE);
        this.contrastPanel.setVisibility(View.GONE);
        this.tempPanel.setVisibility(View.GONE);
        this.glowPanel.setVisibility(View.GONE);
        this.lightnessPanel.setVisibility(View.GONE);
        this.vibrancePanel.setVisibility(View.GONE);
        this.rgbPanel.setVisibility(View.GONE);
    }

    
    /**
     * The brightness bar runs 0..130 with its neutral point at 65, the value applyContrast
     * subtracts.
     */
    private  void initBrightnessPanel() {
        this.brightnessPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        this.brightBar = (SeekBar) findViewById(R.id.brightbar);
        this.brightBar.setMax(130);
        this.brightBar.setProgress(65);
        this.brightBar.setOnSeekBarChangeListener(new FilterSeekListener());
    }

    /**
     * Back closes without saving. Next saves a capture of the frame first. Each footer button
     * hides every panel, shows its own and slides the list panel in.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        int nResId = v.getId();
        // Moves from 200 pixels below the final position up to 0. Each panel case sets 500 ms, and
        // setFillAfter keeps the panel at the end position once the animation stops.
        TranslateAnimation slideUpAnim = new TranslateAnimation(0.0f, 0.0f, 200.f, 0.0f);
        switch (nResId) {
            case R.id.adjust_Back:
                finish();
                return;
            case R.id.adjust_Next:
                // Captures mainFrame rather than lightingBitmap, so the saved picture also
                // includes the temperature filter on the preview view.
                Dslr_CoomonData.originalBitmap = captureView(this.mainFrame);
                finish();
                return;
            case R.id.lll_Br:
                clearState();
                hidePanels();
                this.brightnessPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                // The list panel gets its background colour only when a panel is first opened.
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Cont:
                clearState();
                hidePanels();
                this.contrastPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Glow:
                clearState();
                hidePanels();
                this.glowPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Hue:
                clearState();
                hidePanels();
                this.huePanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Lightness:
                clearState();
                hidePanels();
                this.lightnessPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_RGB:
                clearState();
                hidePanels();
                this.rgbPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Sat:
                clearState();
                hidePanels();
                this.saturationPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;

            case R.id.lll_Temp:
                clearState();
                hidePanels();
                this.tempPanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            case R.id.lll_Vibrance:
                clearState();
                hidePanels();
                this.vibrancePanel.setVisibility(View.VISIBLE);
                slideUpAnim.setDuration(500);
                slideUpAnim.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.appcolor));
                this.listPanel.startAnimation(slideUpAnim);
                return;
            default:
        }
    }

    /**
     * Dslr_CoomonData.currentBitmap must already hold the source picture, since the preview, the
     * compare overlay and every filter stage take their pixels, size and config from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_adjust);
        // The wait dialog is shown before the ad exists. Its delayed check reads ShowSecond only
        // after 4000 ms, by which time ShowAdSecond has assigned it.
        showfb1(this);

        ShowAdSecond();

        // Both fields reference the same source bitmap. Stages only read baseBitmap and write new
        // bitmaps, so the source pixels are not changed here.
        this.originalBitmap = Dslr_CoomonData.currentBitmap;
        this.baseBitmap = this.originalBitmap;
        initViews();
        clearState();
    }

    /**
     * Releases the interstitial if one was created before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (ShowSecond != null) {
            ShowSecond.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows a cancelable wait dialog, then after 4000 ms either shows the ad, if it has loaded, or
     * closes the dialog and releases the ad.
     */
    public void showfb1(final Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Ad Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The Handler is created on the calling thread, so the check runs back on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the delayed check once the activity is destroyed, so it does not touch its
                // dialog or ad afterwards.
                if (isDestroyed()) {
                    return;
                }
                if (ShowSecond != null && ShowSecond.isAdLoaded()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.show();
                } else {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.destroy();
                }
            }
        }, 4000L);

    }

    /**
     * Creates the interstitial from the string resource's placement id and starts loading it. The
     * listener closes the wait dialog and shows the ad as soon as loading finishes.
     */
    private void ShowAdSecond() {
        ShowSecond = new InterstitialAd(this, getString(R.string.fb_interstitial_second));
        ShowSecond.loadAd();
        ShowSecond.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            // On a load error the message is logged and the dialog is closed 3000 ms later. The ad
            // is not shown.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errorr", adError.getErrorMessage());
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.cancel();
                        progressDialog.dismiss();

                    }
                }, 3000L);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("onAdLoaded", "Load");
                if (ShowSecond != null && ShowSecond.isAdLoaded()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    
    /**
     * Looks up every view and wires the click and touch listeners, then sets up each panel's bar.
     * It must run after setContentView and after originalBitmap is assigned, since the preview
     * shows that bitmap.
     */
    private  void initViews() {
        this.backButton = (ImageView) findViewById(R.id.adjust_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = (ImageView) findViewById(R.id.adjust_Next);
        this.nextButton.setOnClickListener(this);
        this.mainFrame = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        this.previewImage = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        this.previewImage.setImageBitmap(this.originalBitmap);
        this.compareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        // The compare overlay is given the shared source bitmap directly, so it keeps showing the
        // unedited picture whatever the bars do.
        this.compareImage.setImageBitmap(Dslr_CoomonData.currentBitmap);
        this.compareView = (ImageView) findViewById(R.id.adjust_iv_Compare);
        this.compareView.setOnTouchListener(new CompareTouchListener());
        this.listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        LinearLayout filterPanel = (LinearLayout) findViewById(R.id.adjust_ll_Footer);
        this.hueButton = (LinearLayout) findViewById(R.id.lll_Hue);
        this.hueButton.setOnClickListener(this);
        this.saturationButton = (LinearLayout) findViewById(R.id.lll_Sat);
        this.saturationButton.setOnClickListener(this);
        this.brightnessButton = (LinearLayout) findViewById(R.id.lll_Br);
        this.brightnessButton.setOnClickListener(this);
        this.contrastButton = (LinearLayout) findViewById(R.id.lll_Cont);
        this.contrastButton.setOnClickListener(this);
        this.tempButton = (LinearLayout) findViewById(R.id.lll_Temp);
        this.tempButton.setOnClickListener(this);
        this.glowButton = (LinearLayout) findViewById(R.id.lll_Glow);
        this.glowButton.setOnClickListener(this);
        this.lightnessButton = (LinearLayout) findViewById(R.id.lll_Lightness);
        this.lightnessButton.setOnClickListener(this);
        this.vibranceButton = (LinearLayout) findViewById(R.id.lll_Vibrance);
        this.vibranceButton.setOnClickListener(this);
        this.rgbButton = (LinearLayout) findViewById(R.id.lll_RGB);
        this.rgbButton.setOnClickListener(this);
        this.hueIcon = (ImageView) findViewById(R.id.ll_Hue);
        this.saturationIcon = (ImageView) findViewById(R.id.ll_Sat);
        this.brightnessIcon = (ImageView) findViewById(R.id.ll_Br);
        this.contrastIcon = (ImageView) findViewById(R.id.ll_Cont);
        this.tempIcon = (ImageView) findViewById(R.id.ll_Temp);
        this.glowIcon = (ImageView) findViewById(R.id.ll_Glow);
        this.lightnessIcon = (ImageView) findViewById(R.id.ll_Lightness);
        this.vibranceIcon = (ImageView) findViewById(R.id.ll_Vibrance);
        this.rgbIcon = (ImageView) findViewById(R.id.ll_RGB);
        this.rgbLabel = (TextView) findViewById(R.id.tv_RGB);
        this.hueLabel = (TextView) findViewById(R.id.tv_Hue);
        this.saturationLabel = (TextView) findViewById(R.id.tv_Sat);
        this.brightnessLabel = (TextView) findViewById(R.id.tv_Br);
        this.contrastLabel = (TextView) findViewById(R.id.tv_Cont);
        this.tempLabel = (TextView) findViewById(R.id.tv_Temp);
        this.glowLabel = (TextView) findViewById(R.id.tv_Glow);
        this.lightnessLabel = (TextView) findViewById(R.id.tv_Lightness);
        this.vibranceLabel = (TextView) findViewById(R.id.tv_Vibrance);
        // Each panel init sets its bar's range and start position before attaching a listener. The
        // temperature init also fills the shared colour table that applyTemp indexes into.
        initHuePanel();
        initSaturationPanel();
        initBrightnessPanel();
        initContrastPanel();
        initTempPanel();
        initGlowPanel();
        initLightnessPanel();
        initVibrancePanel();
        initRgbPanel();
    }

    
    private  void clearState() {
    }

}
