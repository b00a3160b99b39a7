/*
 * Lets the user finish a photo by layering edits over it: color filters on the main image, a
 * frame, an overlay with adjustable opacity, drawable stickers, text stickers built in an inner
 * dialog, and touch-driven particle effects that are baked into the image when the finger lifts.
 * The photo arrives and leaves through static fields of Dslr_CoomonData: originalBitmap or
 * currentBitmap is shown on start, currentBitmap receives each capture of mainFrame, and
 * savedImagePath receives the written file. onClick routes the toolbar buttons, mostly by opening
 * one bottom panel and hiding the others, while inner listener classes handle list picks, touches
 * and sticker callbacks. Before a capture, editInterface takes the active sticker out of edit
 * mode. onCreate must find mainFrame and the done markers before initViews and hideEffectButtons
 * use them.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Dslr_TextureAdp;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.view.Dslr_ColorFilter;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.view.Dslr_HorizontalListView;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_EditActivity;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_Effect5;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Common_nativeads;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShareActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_ChooseFont;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_Edit_Interface;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_FrameAdp;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_FrameModel;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_Gradient;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_OverlayAdp;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_OverlayModel;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_StickerAdp;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_StickerView;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_TextAdp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class Dslr_Edit_activity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Created and shown by showfb1 while the interstitial loads. It is closed again by that
     * method's delayed check, by onAdLoaded, or three seconds after onError.
     */
    private ProgressDialog progressDialog;
    /**
     * Save-dialog progress from 0 to 100. process resets it to 0, its worker thread raises it, and
     * runnables posted to the UI thread read it to move the bar.
     */
    private int imgProgress;
    /**
     * Used only by GradientClickListener to choose one of three gradient kinds with nextInt(3).
     */
    public Random random = new Random();
    /**
     * Area of the text dialog that is drawn into stickerBitmap when the dialog's close button is
     * tapped, so whatever it holds becomes the text sticker's picture.
     */
    public FrameLayout textCanvas;

    /**
     * This field and the text-tool fields after it are set in TextDialog.onCreate from the
     * dialog's layout. They stay null until the text button first opens a dialog, and each new
     * dialog replaces them with its own views.
     */
    public LinearLayout editLayer;
    public EditText textInput;
    public Spinner fontSpinner;
    public ImageView dialogPreview;
    public LinearLayout textSettingsLayout;
    public TextView doneButton;
    public TextView overlayText;
    TextView closeButton;
    public ImageView colorPickButton;
    public ImageView textBackColorButton;
    public ImageView editTextButton;
    public ImageView gradientButton;
    public SeekBar opacitySeek;
    /**
     * Last shader made by GradientClickListener; it is also set on overlayText's paint until a
     * color pick, a texture, or texture position 0 replaces or clears it.
     */
    public Shader textShader;
    public SeekBar sizeSeek;
    public RadioGroup maskGroup;
    private TextDialog textDialog;
    public Dslr_HorizontalListView textureList;
    public Dslr_Gradient gradient;
    /**
     * Asset paths of the form folder/name, built by loadTextureAssets. TextureItemClickListener
     * uses the list position both as an index here and as the signal for no texture when it is 0.
     */
    public ArrayList<String> textureAssets;
    public Dslr_TextureAdp textureAdapter;


    public int selectedIndex = -1;
    /**
     * Every sticker view currently added to mainFrame, in the order that onBringToFront keeps,
     * with the topmost last. Both delete callbacks remove a sticker from this list and from
     * mainFrame together.
     */
    public ArrayList<View> stickers = new ArrayList<>();
    /**
     * The sticker most recently put into edit mode. It is null until the first sticker is added.
     * clearEditMode switches off its edit mode but keeps the reference, so a later selection can
     * switch it off again.
     */
    public Dslr_StickerView activeSticker;
    boolean adLoadedFlag = false;

    /**
     * Filled by loadFontList in the same order as the cases of FontSelectListener, so spinner
     * position n and getFont n refer to the same typeface.
     */
    ArrayList<Typeface> fontList;
    /**
     * Text last applied from the input box. GradientClickListener writes it back into overlayText
     * before setting the new shader.
     */
    public String textValue;
    /**
     * Text overlayText held when the dialog was created, read before any input is applied.
     */
    public String originalText;
    /**
     * Width and height of overlayText at the moment a gradient is requested; they size the Point
     * handed to Dslr_Gradient, so a gradient is laid out for the text view's size at that time.
     */
    public int textWidth;
    public int textHeight;

    /**
     * Holds the last slide animation loaded by onClick. Slide-up is started on the panel being
     * opened; of the slide-down loads, only the frame toggle starts one.
     */
    Animation slideAnimation;


    public Dslr_TextAdp fontAdapter;


    /**
     * Called before every capture and on most touches; it turns off the active sticker's edit mode
     * so that a capture is taken with the sticker out of editing.
     */
    Dslr_Edit_Interface editInterface = new ActiveStickerClearer();
    /**
     * Registered in onCreate for local broadcasts with the action AdLoadedNotification and
     * unregistered in onDestroy, so it only receives while this activity exists.
     */
    private BroadcastReceiver adReceiver = new AdLoadedReceiver();


    /**
     * The composed picture: it holds the main image and every sticker view added at runtime, it is
     * what captureView draws for saving and editing, and LayoutListener resizes it to the main
     * image's measured size.
     */
    FrameLayout mainFrame;
    /**
     * mainLayoutParent is what captureMainLayout draws; animationLayout has the id passed to each
     * particle emitter and takes the touches that drive the live effects.
     */
    RelativeLayout mainLayoutParent, animationLayout;
    RelativeLayout toolbarLayout;
    /**
     * Shows originalBitmap or currentBitmap; the filter buttons change its color filter, and
     * onActivityResult replaces its bitmap with originalBitmap.
     */
    ImageView mainImage;
    LinearLayout effectButton;

    LinearLayout effectLayout;

    ImageView saveButton;
    /**
     * Refers to the same view as mainImage, since both are found by R.id.main_image. Being static,
     * it keeps pointing at the last created activity's view until the next onCreate assigns it
     * again.
     */
    static ImageView mainImageView;
    /**
     * Most recent emitter. Each spawn method replaces it; MOVE events move its emit point and
     * StopEffectRunnable stops it.
     */
    public Dslr_Effect5 particleEffect;

    /**
     * effectType is set by animEffect and chooses the spawn method in MainTouchListener; textSize
     * follows the text size seek bar. The constructor starts them at 1 and 30.
     */
    int effectType,textSize;


    /**
     * Rebuilt each time the overlay panel opens and used by OverlayItemClickListener to mark the
     * picked row.
     */
    public Dslr_OverlayAdp overlayAdapter;
    ImageView overlayImage;
    LinearLayout overlayButton;
    LinearLayout overlayLayout;
    /**
     * Sets the overlay's alpha; its listener multiplies the progress by 2.5, so progress 100 gives
     * alpha 250.
     */
    SeekBar overlaySeek;

    /**
     * Ten thumbnail and overlay pairs built once by initOverlayModels in onCreate; index 0 pairs
     * the none thumbnail with the none overlay, and list positions index it directly.
     */
    ArrayList<Dslr_OverlayModel> overlayModels = new ArrayList<>();

    /**
     * Last raw screen position seen on a MOVE while a live effect is drawing.
     */
    int touchX = 0, touchY = 0;

    ImageView frameImage, resetButton;

    /**
     * The save dialog built in process; its close icon dismisses it and starts the share path.
     */
    AlertDialog alertDialog;

    LinearLayout stickerButtonLayout;

    /**
     * Twenty thumbnail and frame pairs built once by initFrameModels; position 0 is the none
     * entry.
     */
    ArrayList<Dslr_FrameModel> frameModels = new ArrayList<>();


    /**
     * Raw screen position of the finger when a live-effect touch began; the spawn call emits from
     * here.
     */
    int touchDownX = 0, touchDownY = 0;

    Dslr_StickerAdp stickerAdapter;
    LinearLayout editingImageLayout;
    LinearLayout adjustButton;
    LinearLayout brightenButton;
    LinearLayout frameButtonLayout;
    /**
     * The 24 sticker drawables, rebuilt on each tap of the sticker button; gallery position n
     * picks entry n.
     */
    ArrayList<Integer> stickerResIds;
    public Integer selectedStickerRes;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * process's worker thread run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    LinearLayout darkenButton;
    /**
     * Live effect panel. Its visibility is what MainTouchListener checks before it draws any
     * particles.
     */
    RelativeLayout liveEffectLayout;


    LinearLayout lineEffectButton;
    ImageView backButton;
    /**
     * Interstitial created and loaded by ShowAdSecond. It is shown from onAdLoaded or from
     * showfb1's delayed check, and destroyed in onDestroy.
     */
    private InterstitialAd ShowSecond;

    /**
     * Each button previews one filter: initFilters gives button n the same filter that onClick
     * later applies to mainImage for id ef n.
     */
    private ImageView filterOriginalButton, filter1Button, filter2Button, filter3Button, filter4Button, filter5Button, filter6Button, filter7Button, filter8Button, filter9Button, filter10Button, filter11Button, filter12Button, filter13Button, filter14Button, filter15Button, filter16Button, filter17Button, filter18Button, filter19Button, filter20Button,
            filter21Button, filter22Button;


    Dslr_HorizontalListView frameList;
    LinearLayout liveEffectButton;

    LinearLayout textButtonLayout;

    Dslr_HorizontalListView overlayList;

    public Dslr_HorizontalListView stickerGallery;
    public Dslr_FrameAdp frameAdapter;

    /**
     * Cropped capture of the text dialog's canvas, set just before addTextSticker uses it as the
     * new sticker's bitmap.
     */
    public Bitmap stickerBitmap;


    LinearLayout frameContainer;


    /**
     * Effect type 1 starts the live effects on dandelions, matching the dandelion done marker that
     * onCreate shows; text size 30 matches the size seek bar's starting progress.
     */
    public Dslr_Edit_activity() {
        this.effectType = 1;
        this.textSize = 30;
    }




    /**
     * Runs on every tap of the sticker button, so the list and adapter are rebuilt each time;
     * picking an item adds a new sticker through StickerItemClickListener.
     */
    private void setupStickers() {
        loadStickerList();
        stickerAdapter = new Dslr_StickerAdp(this, stickerResIds);
        stickerGallery.setAdapter(stickerAdapter);
        stickerGallery.setOnItemClickListener(new StickerItemClickListener());
    }

    /**
     * Finds the bottom bar buttons and panels and routes most of their clicks to onClick. It must
     * run after onCreate has found mainFrame, which is used here.
     */
    private void initViews() {
        overlayButton = (LinearLayout) findViewById(R.id.overlay_b);
        overlayButton.setOnClickListener(this);

        effectButton = (LinearLayout) findViewById(R.id.effect);
        effectButton.setOnClickListener(this);

        stickerButtonLayout = (LinearLayout) findViewById(R.id.sticker);
        stickerButtonLayout.setOnClickListener(this);

        textButtonLayout = (LinearLayout) findViewById(R.id.text);
        textButtonLayout.setOnClickListener(this);


        adjustButton = (LinearLayout) findViewById(R.id.ll_Adjust);
        adjustButton.setOnClickListener(this);


        brightenButton = (LinearLayout) findViewById(R.id.ll_brighten);
        brightenButton.setOnClickListener(this);

        darkenButton = (LinearLayout) findViewById(R.id.ll_darken);
        darkenButton.setOnClickListener(this);

        frameImage = (ImageView) findViewById(R.id.frame);
        frameImage.setOnClickListener(new FrameImageClickListener());


        frameButtonLayout = (LinearLayout) findViewById(R.id.frame_b);
        frameButtonLayout.setOnClickListener(this);

        frameContainer = (LinearLayout) findViewById(R.id.frame_lin);
        frameList = (Dslr_HorizontalListView) findViewById(R.id.frame_hl);

        overlayImage = (ImageView) findViewById(R.id.overlay);
        overlayLayout = (LinearLayout) findViewById(R.id.overlay_lin);
        overlayList = (Dslr_HorizontalListView) findViewById(R.id.over_hl);
        overlaySeek = (SeekBar) findViewById(R.id.seek);

        effectLayout = (LinearLayout) findViewById(R.id.effect_lin);
        // This replaces the FrameClickListener set on mainFrame in onCreate, because a view holds
        // one click listener. onClick does nothing for this id; clearing edit mode on touch is
        // left to FlTouchListener, which returns false so the touch continues to click handling.
        mainFrame.setOnClickListener(this);
        mainFrame.setOnTouchListener(new FlTouchListener());


        toolbarLayout = (RelativeLayout) findViewById(R.id.mc_tb);

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        // Found last here but needed by every panel toggle in onClick, since each of them hides or
        // shows the gallery.
        stickerGallery = (Dslr_HorizontalListView) findViewById(R.id.stickergallary);
    }

    /**
     * Binds the 23 filter buttons to onClick, then gives each a color filter and the same sample
     * drawable, so the row shows that one picture under every filter.
     */
    private void initFilters() {
        filterOriginalButton = (ImageView) findViewById(R.id.ef_original);
        filterOriginalButton.setOnClickListener(this);

        filter1Button = (ImageView) findViewById(R.id.ef1);
        filter1Button.setOnClickListener(this);

        filter2Button = (ImageView) findViewById(R.id.ef2);
        filter2Button.setOnClickListener(this);

        filter3Button = (ImageView) findViewById(R.id.ef3);
        filter3Button.setOnClickListener(this);

        filter4Button = (ImageView) findViewById(R.id.ef4);
        filter4Button.setOnClickListener(this);

        filter5Button = (ImageView) findViewById(R.id.ef5);
        filter5Button.setOnClickListener(this);

        filter6Button = (ImageView) findViewById(R.id.ef6);
        filter6Button.setOnClickListener(this);

        filter7Button = (ImageView) findViewById(R.id.ef7);
        filter7Button.setOnClickListener(this);

        filter8Button = (ImageView) findViewById(R.id.ef8);
        filter8Button.setOnClickListener(this);

        filter9Button = (ImageView) findViewById(R.id.ef9);
        filter9Button.setOnClickListener(this);

        filter10Button = (ImageView) findViewById(R.id.ef10);
        filter10Button.setOnClickListener(this);

        filter11Button = (ImageView) findViewById(R.id.ef11);
        filter11Button.setOnClickListener(this);

        filter12Button = (ImageView) findViewById(R.id.ef12);
        filter12Button.setOnClickListener(this);

        filter13Button = (ImageView) findViewById(R.id.ef13);
        filter13Button.setOnClickListener(this);

        filter14Button = (ImageView) findViewById(R.id.ef14);
        filter14Button.setOnClickListener(this);

        filter15Button = (ImageView) findViewById(R.id.ef15);
        filter15Button.setOnClickListener(this);

        filter16Button = (ImageView) findViewById(R.id.ef16);
        filter16Button.setOnClickListener(this);

        filter17Button = (ImageView) findViewById(R.id.ef17);
        filter17Button.setOnClickListener(this);


        filter18Button = (ImageView) findViewById(R.id.ef18);
        filter18Button.setOnClickListener(this);

        filter19Button = (ImageView) findViewById(R.id.ef19);
        filter19Button.setOnClickListener(this);

        filter20Button = (ImageView) findViewById(R.id.ef20);
        filter20Button.setOnClickListener(this);

        filter21Button = (ImageView) findViewById(R.id.ef21);
        filter21Button.setOnClickListener(this);


        filter22Button = (ImageView) findViewById(R.id.ef22);
        filter22Button.setOnClickListener(this);

        // Each button receives the filter of its own number, the same call onClick makes on
        // mainImage for the same id, which keeps preview and result matched.
        Dslr_ColorFilter.applyOriginal(filterOriginalButton);
        Dslr_ColorFilter.applyEffect1(filter1Button);
        Dslr_ColorFilter.applyEffect2(filter2Button);
        Dslr_ColorFilter.applyEffect3(filter3Button);
        Dslr_ColorFilter.applyEffect4(filter4Button);
        Dslr_ColorFilter.applyEffect5(filter5Button);
        Dslr_ColorFilter.applyEffect6(filter6Button);
        Dslr_ColorFilter.applyEffect7(filter7Button);
        Dslr_ColorFilter.applyEffect8(filter8Button);
        Dslr_ColorFilter.applyEffect9(filter9Button);
        Dslr_ColorFilter.applyEffect10(filter10Button);
        Dslr_ColorFilter.applyEffect11(filter11Button);
        Dslr_ColorFilter.applyEffect12(filter12Button);
        Dslr_ColorFilter.applyEffect13(filter13Button);
        Dslr_ColorFilter.applyEffect14(filter14Button);
        Dslr_ColorFilter.applyEffect15(filter15Button);
        Dslr_ColorFilter.applyEffect16(filter16Button);
        Dslr_ColorFilter.applyEffect17(filter17Button);
        Dslr_ColorFilter.applyEffect18(filter18Button);
        Dslr_ColorFilter.applyEffect19(filter19Button);
        Dslr_ColorFilter.applyEffect20(filter20Button);
        Dslr_ColorFilter.applyEffect21(filter21Button);
        Dslr_ColorFilter.applyEffect22(filter22Button);

        // The same drawable goes to every button, so any difference between the thumbnails comes
        // only from the filters set above.
        filterOriginalButton.setImageResource(R.drawable.pic);
        filter1Button.setImageResource(R.drawable.pic);
        filter2Button.setImageResource(R.drawable.pic);
        filter3Button.setImageResource(R.drawable.pic);
        filter4Button.setImageResource(R.drawable.pic);
        filter5Button.setImageResource(R.drawable.pic);
        filter6Button.setImageResource(R.drawable.pic);
        filter7Button.setImageResource(R.drawable.pic);
        filter8Button.setImageResource(R.drawable.pic);
        filter9Button.setImageResource(R.drawable.pic);
        filter10Button.setImageResource(R.drawable.pic);
        filter11Button.setImageResource(R.drawable.pic);
        filter12Button.setImageResource(R.drawable.pic);
        filter13Button.setImageResource(R.drawable.pic);
        filter14Button.setImageResource(R.drawable.pic);
        filter15Button.setImageResource(R.drawable.pic);
        filter16Button.setImageResource(R.drawable.pic);
        filter17Button.setImageResource(R.drawable.pic);
        filter18Button.setImageResource(R.drawable.pic);
        filter19Button.setImageResource(R.drawable.pic);
        filter20Button.setImageResource(R.drawable.pic);
        filter21Button.setImageResource(R.drawable.pic);
        filter22Button.setImageResource(R.drawable.pic);
    }

    /**
     * Creates a new list each time, so repeated sticker taps do not stack duplicates; 24 entries
     * give gallery positions 0 to 23.
     */
    private void loadStickerList() {
        stickerResIds = new ArrayList<>();
        stickerResIds.add(R.drawable.s1);
        stickerResIds.add(R.drawable.s2);
        stickerResIds.add(R.drawable.s3);
        stickerResIds.add(R.drawable.s4);
        stickerResIds.add(R.drawable.s5);
        stickerResIds.add(R.drawable.s6);
        stickerResIds.add(R.drawable.s7);
        stickerResIds.add(R.drawable.s8);
        stickerResIds.add(R.drawable.s9);
        stickerResIds.add(R.drawable.s10);
        stickerResIds.add(R.drawable.s11);
        stickerResIds.add(R.drawable.s12);
        stickerResIds.add(R.drawable.s13);
        stickerResIds.add(R.drawable.s14);
        stickerResIds.add(R.drawable.s15);
        stickerResIds.add(R.drawable.s16);
        stickerResIds.add(R.drawable.s17);
        stickerResIds.add(R.drawable.s18);
        stickerResIds.add(R.drawable.s19);
        stickerResIds.add(R.drawable.s20);
        stickerResIds.add(R.drawable.s21);
        stickerResIds.add(R.drawable.s22);
        stickerResIds.add(R.drawable.s23);
        stickerResIds.add(R.drawable.s24);
    }




    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and crops it to the opaque area.
     * The result is null when every pixel is transparent, and a view with zero width or height
     * makes createBitmap throw.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return cropToContent(b);
    }

    /**
     * Posted after a delay from the save flow; the steps run in order on the UI thread, and the
     * capture only sees stickers after clearEditMode has run.
     */
    class ShareRunnable implements Runnable {
        @Override
        public void run() {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
            // The capture is kept in the shared currentBitmap as well as written to storage.
            Dslr_CoomonData.currentBitmap = Dslr_Edit_activity.this.captureView(Dslr_Edit_activity.this.mainFrame);
            Dslr_Edit_activity.this.saveBitmapToStorage(Dslr_CoomonData.currentBitmap);
            // A failed save leaves no path, and then there is nothing to share.
            if (Dslr_CoomonData.savedImagePath != null) {
                Dslr_Edit_activity.this.startActivity(new Intent(Dslr_Edit_activity.this, Dslr_ShareActivity.class));
            }
        }
    }

    /**
     * Deletes the app's cache directory and everything under it; any exception is swallowed, so a
     * failed delete leaves no trace.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: for a folder holding file a and folder b, it deletes a, then the
     * contents of b and b itself, and only then the folder. The first failed delete returns false
     * at once and leaves the rest in place.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // list returns null when the directory cannot be read; the exception that follows
            // propagates to the caller, which clearCache catches.
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory == null || !fileOrDirectory.isFile()) {
            return false;
        } else {
            return fileOrDirectory.delete();
        }
    }




    /**
     * Writes a full-quality JPEG named by the current timestamp into the shared folder on external
     * storage, records the path in savedImagePath, then asks the media scanner to index it. Two
     * saves within the same second use the same name, and the second overwrites the first. When
     * the write fails, savedImagePath is cleared and the user is told.
     */
    public void saveBitmapToStorage(Bitmap imageBitmap) {
        String uri = null;
        Log.v("TAG", "saveImageInCache is called");
        File externalDir = Environment.getExternalStorageDirectory();
        // The target folder sits under the external storage root and is named by the shared
        // galleryFolderName.
        File myDir = new File(externalDir.getAbsolutePath() + "/" + Dslr_CoomonData.galleryFolderName);
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the catch handles it.
        myDir.mkdirs();
        // The pattern gives a four-digit year, month, day, an underscore, then hours on a 24-hour
        // clock, minutes and seconds, so names sort in time order.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File destinationFile = new File(myDir, fname);
        destinationFile.renameTo(destinationFile);
        // This file URI is only logged.
        uri = "file://" + externalDir.getAbsolutePath() + "/" + Dslr_CoomonData.galleryFolderName + "/" + fname;
        // The path is recorded before the write, so the catch can clear it again and ShareRunnable
        // can tell a failed save from a good one.
        Dslr_CoomonData.savedImagePath = externalDir.getAbsolutePath() + "/" + Dslr_CoomonData.galleryFolderName + "/" + fname;
        Log.d("cache uri=", uri);
        try {
            FileOutputStream out = new FileOutputStream(destinationFile);
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparent pixels
            // of the capture do not survive as transparency.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Two requests ask the system to index the new file: the scan broadcast and
            // MediaScannerConnection.scanFile.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Dslr_CoomonData.savedImagePath))));
            MediaScannerConnection.scanFile(this, new String[]{new File(Dslr_CoomonData.savedImagePath).getPath()}, null, new ScanCompletedListener());
        } catch (Exception e) {
            e.printStackTrace();
            Dslr_CoomonData.savedImagePath = null;
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completion callback for scanFile; it ignores the scanned path and URI.
     */
    class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompletedListener() {
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Returns 0 to max - 1. Math.random is below 1, so for max 5 the product stays below 5 and the
     * cast truncates to 0, 1, 2, 3 or 4, which is always a valid index into an array of length
     * max.
     */
    public static int randomInt(int max) {
        return (int) (Math.random() * max);
    }

    /**
     * Finds the smallest rectangle holding every pixel with alpha above zero and returns that
     * region. For a 4 by 3 bitmap whose only opaque pixels are (1,1) and (2,2), left 1, right 2,
     * top 1 and bottom 2 give a 2 by 2 crop starting at (1,1).
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        int x, y;
        int top = bitmap.getHeight();
        int bottom = -1;
        int left = bitmap.getWidth();
        int right = -1;
        for (y = 0; y < bitmap.getHeight(); y++) {
            for (x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 gives the alpha byte; a
                // pixel counts as content as soon as its alpha is above zero.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // If no pixel was opaque, right stays -1 and top stays at the height, so this test catches
        // an empty bitmap and returns null.
        if (right < left || bottom < top) {
            return null;
        }
        // Width and height add 1 because left, right, top and bottom are inclusive pixel indexes.
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    /**
     * Used by spawnDefaultEffect, which handles any effect type without its own case in
     * MainTouchListener.
     */
    static int defaultEffectRes = R.drawable.galaxy20_36;

    /**
     * Each spawn method draws a random index into one of these pools. Where it passes a fixed
     * count rather than the array length, as with 4 here, that count must stay equal to the
     * array's length if entries are added or removed.
     */
    static int[] dotsRes = new int[]{R.drawable.dots15_5, R.drawable.dots15_6, R.drawable.dots15_7, R.drawable.dots15_8};

    /**
     * Ten icons; setToolIcons gives index 0 to the dandelion button and index 9 to the dots
     * button, in the order of its ten calls.
     */
    static int[] toolIconRes = new int[]{R.drawable.animd_icon_1, R.drawable.animh_icon_3, R.drawable.animc_icon_2, R.drawable.animb_icon_4, R.drawable.random_icon_4, R.drawable.star_icon_3, R.drawable.nature_icon_9, R.drawable.nature_icon_6, R.drawable.random_icon_2, R.drawable.random_icon_6};

    static int[] dandelionRes = new int[]{R.drawable.dandelion_1, R.drawable.dandelion_2, R.drawable.dandelion_3, R.drawable.dandelion_4, R.drawable.dandelion_5};

    static int[] heartRes = new int[]{R.drawable.heart6_1, R.drawable.heart6_2, R.drawable.heart6_3, R.drawable.heart6_4, R.drawable.heart6_5, R.drawable.heart6_6};

    static int[] bubbleRes = new int[]{R.drawable.bubble1_1, R.drawable.bubble1_2, R.drawable.bubble1_3, R.drawable.bubble1_4, R.drawable.bubble1_5, R.drawable.bubble1_6, R.drawable.bubble1_7, R.drawable.bubble1_8, R.drawable.bubble1_9, R.drawable.bubble1_10, R.drawable.bubble1_11, R.drawable.bubble1_12, R.drawable.bubble1_13, R.drawable.bubble1_14, R.drawable.bubble1_15, R.drawable.bubble1_16};

    static int[] soapBubbleRes = new int[]{R.drawable.soapb_1, R.drawable.soapb_2, R.drawable.soapb_3, R.drawable.soapb_5};

    static int[] umbrellaRes = new int[]{R.drawable.umbrala1_1, R.drawable.umbrala1_2, R.drawable.umbrala1_3, R.drawable.umbrala1_4};

    static int[] starRes = new int[]{R.drawable.stars2_1, R.drawable.stars2_2, R.drawable.stars2_3, R.drawable.stars2_4};

    static int[] leafRes = new int[]{R.drawable.leaves1_1, R.drawable.leaves1_2, R.drawable.leaves1_3, R.drawable.leaves1_4, R.drawable.leaves1_5, R.drawable.leaves2_1, R.drawable.leaves2_2, R.drawable.leaves2_3, R.drawable.leaves2_4, R.drawable.leaves2_5, R.drawable.leaves3_1, R.drawable.leaves3_2};

    static int[] flowerRes = new int[]{R.drawable.flower4_1, R.drawable.flower4_2, R.drawable.flower4_3, R.drawable.flower4_4, R.drawable.flower4_5, R.drawable.flower4_6, R.drawable.flowers7_1, R.drawable.flowers7_2, R.drawable.flowers7_3, R.drawable.flowers7_4, R.drawable.flowers7_5, R.drawable.flowers7_6, R.drawable.flowers7_7, R.drawable.flowers7_8, R.drawable.flowers8_1, R.drawable.flowers8_2, R.drawable.flowers8_3, R.drawable.flowers8_4};

    /**
     * Builds a new emitter from a random dandelion image scaled to 120 by 120 and emits at the
     * given raw screen point. The other spawn methods repeat these steps and differ only in the
     * image pool and the square size; each one replaces particleEffect, which later MOVE and UP
     * events act on.
     */
    public void spawnDandelions(int xpos, int ypos) {
        // randomInt(5) yields 0 to 4, matching the five entries of dandelionRes.
        int random = randomInt(5);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(dandelionRes[random])).getBitmap(), 120, 120, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Sets effectType for the tapped effect button and leaves only that button's done marker
     * visible. The type numbers follow MainTouchListener's switch: circles sets 3, which spawns
     * bubbleRes images, bubbles sets 4, which spawns soap bubbles, phones sets 8, which spawns
     * leaves, and ghosts sets 9, which has no case and falls to the default effect.
     */
    @SuppressLint({"WrongConstant"})

    public void animEffect(View v) {
        switch (v.getId()) {
            case R.id.bubbles1btn:
                this.effectType = 4;
                hideEffectButtons();
                this.bubblesDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.circles1btn:
                this.effectType = 3;
                hideEffectButtons();
                this.circlesDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.dandelion1btn:
                this.effectType = 1;
                hideEffectButtons();
                this.dandelionDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.dots1animbtn:
                this.effectType = 10;
                hideEffectButtons();
                this.dotsDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.flowers1animbtn:
                this.effectType = 7;
                hideEffectButtons();
                this.flowersDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.ghosts1animbtn:
                this.effectType = 9;
                hideEffectButtons();
                this.ghostsDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.hearts1btn:
                this.effectType = 2;
                hideEffectButtons();
                this.heartsDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.phones1animbtn:
                this.effectType = 8;
                hideEffectButtons();
                this.phonesDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.stars1animbtn:
                this.effectType = 6;
                hideEffectButtons();
                this.starsDoneButton.setVisibility(View.VISIBLE);
                return;
            case R.id.umberallas1btn:
                this.effectType = 5;
                hideEffectButtons();
                this.umbrellasDoneButton.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }


    /**
     * One done marker per effect button. hideEffectButtons makes them all invisible, and
     * animEffect or onCreate then shows exactly one to mark the current effect.
     */
    ImageView dandelionDoneButton, heartsDoneButton, circlesDoneButton, bubblesDoneButton, umbrellasDoneButton, starsDoneButton, flowersDoneButton, phonesDoneButton, ghostsDoneButton, dotsDoneButton;


    /**
     * Set to a value from 0 to 4 on each touch that reaches MainTouchListener while the live
     * effect panel is open.
     */
    int randomIndex;

    /**
     * Same steps as spawnDandelions with the dots pool scaled to 90 by 90; randomInt(4) matches
     * the four entries of dotsRes.
     */
    public void spawnDots(int xpos, int ypos) {
        int random = randomInt(4);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(dotsRes[random])).getBitmap(), 90, 90, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }


    /**
     * Leaves the capture of mainFrame in the shared currentBitmap and passes the type string under
     * the key unique_id before starting Dslr_EditActivity.
     */
    public void openEditor(String type) {
        this.editInterface.clearEditMode();
        Dslr_CoomonData.currentBitmap = captureView(this.mainFrame);
        Intent intent = new Intent(this, Dslr_EditActivity.class);
        intent.putExtra("unique_id", type);
        startActivity(intent);
    }

    /**
     * Hearts are scaled to 60 by 60; randomInt(6) matches the six entries of heartRes.
     */
    public void spawnHearts(int xpos, int ypos) {
        int random = randomInt(6);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(heartRes[random])).getBitmap(), 60, 60, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Reached for effect type 3; randomInt(16) matches the sixteen entries of bubbleRes, each
     * scaled to 70 by 70.
     */
    public void spawnBubbles(int xpos, int ypos) {
        int random = randomInt(16);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(bubbleRes[random])).getBitmap(), 70, 70, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Reached for effect type 4; the four soap bubble images are scaled to 90 by 90.
     */
    public void spawnSoapBubbles(int xpos, int ypos) {
        int random = randomInt(4);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(soapBubbleRes[random])).getBitmap(), 90, 90, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Reached for effect type 5; randomInt(4) matches the four umbrella images, scaled to 80 by
     * 80.
     */
    public void spawnUmbrellas(int xpos, int ypos) {
        int random = randomInt(4);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(umbrellaRes[random])).getBitmap(), 80, 80, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Reached for effect type 6; randomInt(4) matches the four star images.
     */
    public void spawnStars(int xpos, int ypos) {
        int random = randomInt(4);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(starRes[random])).getBitmap(), 80, 80, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Registers a one-time layout listener on the view, because its width and height are known
     * only after layout; LayoutListener then sizes mainFrame to them.
     */
    public void fitFrameToView(View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(v));
    }

    /**
     * Uses flowerRes.length, so the eighteen flower images can change without touching this
     * method.
     */
    public void spawnFlowers(int xpos, int ypos) {
        int random = randomInt(flowerRes.length);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(flowerRes[random])).getBitmap(), 80, 80, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Reached for effect type 8, which animEffect sets from the phones button; the count follows
     * leafRes.length.
     */
    public void spawnLeaves(int xpos, int ypos) {
        int random = randomInt(leafRes.length);
        System.out.println("Value obtained is : " + random);
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(leafRes[random])).getBitmap(), 80, 80, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    /**
     * Fallback for effect types without a case, such as 9 from the ghosts button; it always uses
     * the single defaultEffectRes image scaled to 60 by 60.
     */
    public void spawnDefaultEffect(int xpos, int ypos) {
        this.particleEffect = new Dslr_Effect5(this, 100, Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(defaultEffectRes)).getBitmap(), 60, 60, false), 200000L, R.id.aniomationlayouttemp);
        this.particleEffect.setAcceleration(1.3E-5f, 270);
        this.particleEffect.setSpeedRange(0.05f, 0.1f);
        this.particleEffect.setRotationSpeedRange(10.0f, 18.0f);
        this.particleEffect.setFadeOut(200L, new AccelerateInterpolator());
        this.particleEffect.emit(xpos, ypos, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 1 to 3 the main image is reset to the shared originalBitmap whatever
        // the result code, so a change another screen made to that field appears here; mainImage's
        // color filter is not touched.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            this.mainImage.setImageBitmap(Dslr_CoomonData.originalBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches every click routed to the activity: filter buttons change mainImage, panel
     * buttons open or close their bottom panel, and the save, sticker, text, line effect and
     * adjust buttons start their flows.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        TranslateAnimation animate1 = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            // Filter cases change only mainImage; stickers, the frame and the overlay are separate
            // views and keep their look.
            case R.id.ef1:
                Dslr_ColorFilter.applyEffect1(mainImage);
                break;
            case R.id.ef10:
                Dslr_ColorFilter.applyEffect10(mainImage);
                break;
            case R.id.ef11:
                Dslr_ColorFilter.applyEffect11(mainImage);
                break;
            case R.id.ef12:
                Dslr_ColorFilter.applyEffect12(mainImage);
                break;
            case R.id.ef13:
                Dslr_ColorFilter.applyEffect13(mainImage);
                break;
            case R.id.ef14:
                Dslr_ColorFilter.applyEffect14(mainImage);
                break;
            case R.id.ef15:
                Dslr_ColorFilter.applyEffect15(mainImage);
                break;
            case R.id.ef16:
                Dslr_ColorFilter.applyEffect16(mainImage);
                break;
            case R.id.ef17:
                Dslr_ColorFilter.applyEffect17(mainImage);
                break;
            case R.id.ef18:
                Dslr_ColorFilter.applyEffect18(mainImage);
                break;
            case R.id.ef19:
                Dslr_ColorFilter.applyEffect19(mainImage);
                break;
            case R.id.ef2:
                Dslr_ColorFilter.applyEffect2(mainImage);
                break;
            case R.id.ef20:
                Dslr_ColorFilter.applyEffect20(mainImage);
                break;
            case R.id.ef21:
                Dslr_ColorFilter.applyEffect21(mainImage);
                break;
            case R.id.ef22:
                Dslr_ColorFilter.applyEffect22(mainImage);
                break;
            case R.id.ef3:
                Dslr_ColorFilter.applyEffect3(mainImage);
                break;
            case R.id.ef4:
                Dslr_ColorFilter.applyEffect4(mainImage);
                break;
            case R.id.ef5:
                Dslr_ColorFilter.applyEffect5(mainImage);
                break;
            case R.id.ef6:
                Dslr_ColorFilter.applyEffect6(mainImage);
                break;
            case R.id.ef7:
                Dslr_ColorFilter.applyEffect7(mainImage);
                break;
            case R.id.ef8:
                Dslr_ColorFilter.applyEffect8(mainImage);
                break;
            case R.id.ef9:
                Dslr_ColorFilter.applyEffect9(mainImage);
                break;
            case R.id.ef_original:
                Dslr_ColorFilter.applyOriginal(mainImage);
                break;
            case R.id.effect:
                // Each panel toggle opens its panel with a slide-up and hides the other panels, so
                // only one bottom panel is visible at a time.
                if (this.effectLayout.getVisibility() == View.GONE) {

                    this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    this.effectLayout.setVisibility(View.VISIBLE);

                    this.effectLayout.startAnimation(this.slideAnimation);

                    this.toolbarLayout.setVisibility(View.VISIBLE);
                    this.frameContainer.setVisibility(View.GONE);
                    this.liveEffectLayout.setVisibility(View.GONE);
                    this.stickerGallery.setVisibility(View.GONE);
                    this.overlayLayout.setVisibility(View.GONE);
                    return;
                }
                // When the panel is already open the slide-down animation is loaded but not
                // started, so the panel disappears at once.
                this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                this.effectLayout.setVisibility(View.GONE);
                return;
            // These ids reach onClick because views were given this activity as listener; they
            // deliberately do nothing.
            case R.id.FLmain:
            case R.id.ll_darken:
            case R.id.main_image:
            case R.id.mainlayoutparent3:
            case R.id.overlay:
                break;
            case R.id.overlay_b:
                if (this.overlayLayout.getVisibility() == View.GONE) {

                    this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    this.overlayLayout.setVisibility(View.VISIBLE);
                    this.overlayLayout.startAnimation(this.slideAnimation);
                    this.stickerGallery.setVisibility(View.GONE);
                    this.effectLayout.setVisibility(View.GONE);

                    this.frameContainer.setVisibility(View.GONE);

                    this.liveEffectLayout.setVisibility(View.GONE);
                    this.toolbarLayout.setVisibility(View.VISIBLE);
                    // A new adapter over the same overlayModels list is built each time the panel
                    // opens, along with a new item listener.
                    this.overlayAdapter = new Dslr_OverlayAdp(this, this.overlayModels);
                    this.overlayList.setAdapter(this.overlayAdapter);
                    this.overlayList.setOnItemClickListener(new OverlayItemClickListener());
                    return;
                }
                this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                this.overlayLayout.setVisibility(View.GONE);
                return;
            case R.id.save:
                // Starts the save and share flow; see process.
                process();
                break;
            case R.id.sticker:
                // Unlike the other panel buttons this one does not toggle: every tap rebuilds the
                // gallery and slides it up again.
                setupStickers();

                this.effectLayout.setVisibility(View.GONE);
                this.overlayLayout.setVisibility(View.GONE);

                this.frameContainer.setVisibility(View.GONE);

                this.liveEffectLayout.setVisibility(View.GONE);
                this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                this.stickerGallery.setVisibility(View.VISIBLE);

                this.stickerGallery.startAnimation(this.slideAnimation);

                this.toolbarLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.text:
                this.overlayLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);


                this.frameContainer.setVisibility(View.GONE);
                this.stickerGallery.setVisibility(View.GONE);
                this.toolbarLayout.setVisibility(View.VISIBLE);

                this.liveEffectLayout.setVisibility(View.GONE);
                // A new dialog is built on each tap, and its onCreate rebinds the activity's
                // text-tool fields to that dialog's views.
                this.textDialog = new TextDialog(this);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default dialog frame.
                this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.textDialog.setCanceledOnTouchOutside(true);
                this.textDialog.show();
                break;

            case R.id.frame_b:
                if (this.frameContainer.getVisibility() == View.GONE) {

                    this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    this.frameContainer.setVisibility(View.VISIBLE);

                    this.frameContainer.startAnimation(this.slideAnimation);

                    this.liveEffectLayout.setVisibility(View.GONE);
                    this.overlayLayout.setVisibility(View.GONE);
                    this.effectLayout.setVisibility(View.GONE);
                    this.stickerGallery.setVisibility(View.GONE);
                    this.toolbarLayout.setVisibility(View.VISIBLE);
                    this.frameAdapter = new Dslr_FrameAdp(this, this.frameModels);
                    this.frameList.setAdapter(this.frameAdapter);
                    this.frameList.setOnItemClickListener(new FrameItemClickListener());
                    return;
                }
                this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                this.frameContainer.setVisibility(View.GONE);
                // This is the one hide path in onClick that plays the slide-down animation after
                // the panel is set to GONE.
                this.frameContainer.startAnimation(this.slideAnimation);
                return;
            case R.id.line_effect:
                this.editInterface.clearEditMode();
                // openEditor clears edit mode as well and captures mainFrame before starting the
                // editor with the type line.
                openEditor("line");
                return;

            case R.id.aniomationlayouttemp:
                Toast.makeText(this, "Hello jdsjsaj", Toast.LENGTH_SHORT).show();

                return;
            // Opening this panel is what lets MainTouchListener draw particles, since it checks
            // the panel's visibility on every touch.
            case R.id.live_effect:
                this.editInterface.clearEditMode();
                if (this.liveEffectLayout.getVisibility() == View.GONE) {

                    this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    this.effectLayout.setVisibility(View.GONE);
                    this.liveEffectLayout.setVisibility(View.VISIBLE);

                    this.liveEffectLayout.startAnimation(this.slideAnimation);

                    this.toolbarLayout.setVisibility(View.VISIBLE);
                    this.frameContainer.setVisibility(View.GONE);
                    this.stickerGallery.setVisibility(View.GONE);
                    this.overlayLayout.setVisibility(View.GONE);
                    return;
                }
                this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                this.liveEffectLayout.setVisibility(View.GONE);
                return;
            case R.id.ll_Adjust:
                this.editInterface.clearEditMode();
                // The capture must be in currentBitmap before the adjust screen starts; request
                // code 1 makes onActivityResult reset the main image on return.
                Dslr_CoomonData.currentBitmap = captureView(this.mainFrame);
                startActivityForResult(new Intent(this, Dslr_AdjustActivity.class), 1);
                this.overlayLayout.setVisibility(View.GONE);
                this.effectLayout.setVisibility(View.GONE);
                this.liveEffectLayout.setVisibility(View.GONE);
                this.frameContainer.setVisibility(View.GONE);
                this.stickerGallery.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Asks the connectivity service whether the active network is connected or connecting. With no
     * active network getActiveNetworkInfo returns null, and the exception from calling it is
     * caught and reported as offline.
     */
    private boolean isOnline() {
        try {
            return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Online, it shows a dialog with a native ad and a progress bar that fills over about seven
     * seconds before a close icon starts the share. Offline, it goes straight to sharing after
     * half a second.
     */
    public void process() {
        if (isOnline()) {
            // Reset so a second save starts its bar from zero rather than finishing at once.
            Dslr_Edit_activity.this.imgProgress = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(Dslr_Edit_activity.this);
            // Not cancelable, so back and outside taps are ignored; the only way out is the close
            // icon, which shows only at 100.
            builder.setCancelable(false);

            // Inflate the save dialog layout
            View view = Dslr_Edit_activity.this.getLayoutInflater().inflate(R.layout.dialog_save, null);
            builder.setView(view);

            // Get the native ad container from the layout
            NativeAdLayout adLayout = view.findViewById(R.id.native_ad_container);

            // Load the ad
            Common_nativeads commonAds = new Common_nativeads();
            commonAds.loadnative(Dslr_Edit_activity.this, adLayout);

            // Get other views and set click listeners
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);
            final ImageView icClose = view.findViewById(R.id.icClose);

            icClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dslr_Edit_activity.this.alertDialog.dismiss();
                    // The half-second delay lets the dismissed dialog leave the screen before
                    // ShareRunnable captures mainFrame.
                    new Handler().postDelayed(new ShareRunnable(), 500);
                }
            });

            // Simulate progress
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One hundred steps with a 70 ms sleep each give roughly 7 seconds from 0 to
                    // 100.
                    while (Dslr_Edit_activity.this.imgProgress < 100) {
                        Dslr_Edit_activity.this.imgProgress++;
                        try {
                            // An interrupt is only printed; the loop goes on counting.
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Update progress on the UI thread
                        Dslr_Edit_activity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(Dslr_Edit_activity.this.imgProgress);

                                if (Dslr_Edit_activity.this.imgProgress == 100) {
                                    // Hide progress bar and show close icon when progress is complete
                                    progressBar.setVisibility(View.GONE);
                                    icClose.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }).start();

            // The dialog is created after the thread starts; the posted runnables touch only
            // progressBar and icClose, which exist in the inflated view whether or not the dialog
            // is showing yet.
            Dslr_Edit_activity.this.alertDialog = builder.create();
            Dslr_Edit_activity.this.alertDialog.show();

        } else {
            // Without a network there is no dialog or ad; the share path runs after the same
            // half-second delay.
            new Handler().postDelayed(new ShareRunnable(), 500);
        }
    }

    /**
     * Shows a cancelable waiting dialog and checks again after 4 seconds: a loaded interstitial is
     * shown, otherwise the dialog is closed and the ad released. onAdLoaded can show the ad
     * sooner, before this check runs.
     */
    public void showfb1(Context context) {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please Wait Ad Loading...");
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
        new Handler().postDelayed(new Runnable() {

            public void run() {
                // After the activity is destroyed the delayed check does nothing, so no dialog or
                // ad is touched on a dead activity.
                if (isDestroyed()) {
                    return;
                }
                if (ShowSecond == null || !ShowSecond.isAdLoaded()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.destroy();
                    return;
                }
                progressDialog.cancel();
                progressDialog.dismiss();
                ShowSecond.show();

            }
        }, 4000);
    }

    /**
     * Creates the interstitial from the string resource id, starts loading it, then attaches the
     * listener. Its callbacks close the waiting dialog created by showfb1, which is why onCreate
     * calls showfb1 first.
     */
    private void ShowAdSecond() {
        ShowSecond = new InterstitialAd(this, getString(R.string.fb_interstitial_second));
        ShowSecond.loadAd();

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errorr", adError.getErrorMessage());
                // On a load error the waiting dialog stays up for three more seconds before it is
                // closed.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        progressDialog.cancel();
                        progressDialog.dismiss();

                    }
                }, 3000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("onAdLoaded", "Load");
                // Shows the ad at once when loading finishes, closing the waiting dialog first;
                // the guard returns if the ad field was cleared or the ad is not actually loaded.
                if (ShowSecond == null || !ShowSecond.isAdLoaded()) {
                    return;
                }
                progressDialog.cancel();
                progressDialog.dismiss();

                ShowSecond.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        ShowSecond.setAdListener(interstitialAdListener);
    }

    /**
     * Builds the editing screen. The order matters: the progress dialog before the ad listener,
     * mainFrame before initViews, the main image before fitFrameToView, and the done markers
     * before hideEffectButtons.
     */
    @Override
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dslr_activity_edit_activity);


        // showfb1 runs before ShowAdSecond so progressDialog exists when any ad callback tries to
        // close it.
        showfb1(this);
        ShowAdSecond();
        this.lineEffectButton = (LinearLayout) findViewById(R.id.line_effect);
        lineEffectButton.setOnClickListener(this);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new BackClickListener());
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // mainFrame must be assigned here, before initViews attaches listeners to it and before
        // LayoutListener resizes it.
        this.mainFrame = (FrameLayout) findViewById(R.id.FLmain);
        this.mainFrame.setOnClickListener(new FrameClickListener());
        this.editingImageLayout = (LinearLayout) findViewById(R.id.ll_editing_img);
        this.editingImageLayout.setOnClickListener(this);
        this.mainImage = (ImageView) findViewById(R.id.main_image);
        // A shared flag decides the start picture: when set, the last capture in currentBitmap is
        // shown and the flag is cleared so the next opening starts from originalBitmap.
        if (Dslr_EditActivity.imageShared) {
            this.mainImage.setImageBitmap(Dslr_CoomonData.currentBitmap);
            Dslr_EditActivity.imageShared = false;
        } else {
            this.mainImage.setImageBitmap(Dslr_CoomonData.originalBitmap);
        }
        // Called after the bitmap is set, so the layout pass that follows reports the size the
        // image takes with that bitmap.
        fitFrameToView(this.mainImage);
        initViews();
        setupOptionalViews();
        initFilters();
        // Frame and overlay lists are filled once here; the panels reuse them each time they open.
        initFrameModels();
        initOverlayModels();
        System.gc();
        Bitmap currentBitmap = Dslr_CoomonData.currentBitmap;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidthinPixel = displayMetrics.widthPixels;
        int screenHeightinPixel = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // The intent filter matches the action AdLoadedNotification sent through
        // LocalBroadcastManager; onDestroy removes this registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.adReceiver, new IntentFilter("AdLoadedNotification"));

        ImageView closeButton = (ImageView) findViewById(R.id.close);
        // The ten done markers are found here, before hideEffectButtons at the end of onCreate
        // uses them.
        this.dandelionDoneButton = (ImageView) findViewById(R.id.dandelion1btndone);
        this.heartsDoneButton = (ImageView) findViewById(R.id.hearts1btndone);
        this.circlesDoneButton = (ImageView) findViewById(R.id.circles1btndone);
        this.bubblesDoneButton = (ImageView) findViewById(R.id.bubbles1btndone);
        this.umbrellasDoneButton = (ImageView) findViewById(R.id.umberallas1btndone);
        this.starsDoneButton = (ImageView) findViewById(R.id.stars1animbtndone);
        this.flowersDoneButton = (ImageView) findViewById(R.id.flowers1animbtndone);
        this.phonesDoneButton = (ImageView) findViewById(R.id.phones1animbtndone);
        this.ghostsDoneButton = (ImageView) findViewById(R.id.ghosts1animbtndone);
        this.dotsDoneButton = (ImageView) findViewById(R.id.dots1animbtndone);
        mainImageView = (ImageView) findViewById(R.id.main_image);
        // Any touch on the main image takes the active sticker out of edit mode and returns false,
        // so the touch is not consumed.
        mainImageView.setOnTouchListener(new ImageTouchListener());
        this.mainLayoutParent = (RelativeLayout) findViewById(R.id.mainlayoutparent3);
        this.mainLayoutParent.setOnTouchListener(new MainLayoutTouchListener());
        this.animationLayout = (RelativeLayout) findViewById(R.id.aniomationlayouttemp);
        this.animationLayout.setOnTouchListener(new RelativeTouchListener());
        this.resetButton = (ImageView) findViewById(R.id.reset4btn);
        this.liveEffectLayout = (RelativeLayout) findViewById(R.id.bottomlayout3);
        this.liveEffectLayout.setOnClickListener(this);
        this.liveEffectButton = (LinearLayout) findViewById(R.id.live_effect);
        this.liveEffectButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(new ResetClickListener());
        // This replaces the RelativeTouchListener set a few lines above, because a view holds one
        // touch listener; MainTouchListener is the one that handles touches on the animation
        // layer.
        this.animationLayout.setOnTouchListener(new MainTouchListener());
        setToolIcons();
        // All markers are hidden and only the dandelion one is shown, matching effectType 1 from
        // the constructor.
        hideEffectButtons();
        this.dandelionDoneButton.setVisibility(View.VISIBLE);

    }


    /**
     * Releases the interstitial and the broadcast receiver, deletes the cache directory, and asks
     * the runtime for garbage collection and finalization before the normal teardown.
     */
    @Override
    public void onDestroy() {
        if (this.ShowSecond != null) {
            this.ShowSecond.destroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.adReceiver);
        Runtime.getRuntime().gc();
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Returns a bitmap of the parent layout from its drawing cache, so it holds the main image
     * together with any particle views drawn over it at that moment. The cache is enabled only for
     * this capture.
     */
    public Bitmap captureMainLayout() {
        View mainLayout = findViewById(R.id.mainlayoutparent3);
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);
        Canvas canvas = new Canvas(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        mainLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Puts icon n of toolIconRes on the nth effect button, from dandelion at 0 to dots at 9.
     */
    public void setToolIcons() {
        ((ImageView) findViewById(R.id.dandelion1btn)).setImageResource(toolIconRes[0]);
        ((ImageView) findViewById(R.id.hearts1btn)).setImageResource(toolIconRes[1]);
        ((ImageView) findViewById(R.id.circles1btn)).setImageResource(toolIconRes[2]);
        ((ImageView) findViewById(R.id.bubbles1btn)).setImageResource(toolIconRes[3]);
        ((ImageView) findViewById(R.id.umberallas1btn)).setImageResource(toolIconRes[4]);
        ((ImageView) findViewById(R.id.stars1animbtn)).setImageResource(toolIconRes[5]);
        ((ImageView) findViewById(R.id.flowers1animbtn)).setImageResource(toolIconRes[6]);
        ((ImageView) findViewById(R.id.phones1animbtn)).setImageResource(toolIconRes[7]);
        ((ImageView) findViewById(R.id.ghosts1animbtn)).setImageResource(toolIconRes[8]);
        ((ImageView) findViewById(R.id.dots1animbtn)).setImageResource(toolIconRes[9]);
    }




    /**
     * INVISIBLE rather than GONE keeps each marker's space, so the effect row does not shift when
     * the selection changes.
     */
    @SuppressLint({"WrongConstant"})
    public void hideEffectButtons() {
        this.dandelionDoneButton.setVisibility(View.INVISIBLE);
        this.heartsDoneButton.setVisibility(View.INVISIBLE);
        this.circlesDoneButton.setVisibility(View.INVISIBLE);
        this.bubblesDoneButton.setVisibility(View.INVISIBLE);
        this.umbrellasDoneButton.setVisibility(View.INVISIBLE);
        this.starsDoneButton.setVisibility(View.INVISIBLE);
        this.flowersDoneButton.setVisibility(View.INVISIBLE);
        this.phonesDoneButton.setVisibility(View.INVISIBLE);
        this.ghostsDoneButton.setVisibility(View.INVISIBLE);
        this.dotsDoneButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Position 0 is the none pair and positions 1 to 19 pair thumbn with framen;
     * FrameItemClickListener indexes this list by the picked position.
     */
    public void initFrameModels() {
        frameModels.add(new Dslr_FrameModel(R.drawable.ot_none, R.drawable.o_none));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb1, R.drawable.frame1));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb2, R.drawable.frame2));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb3, R.drawable.frame3));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb4, R.drawable.frame4));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb5, R.drawable.frame5));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb6, R.drawable.frame6));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb7, R.drawable.frame7));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb8, R.drawable.frame8));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb9, R.drawable.frame9));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb10, R.drawable.frame10));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb11, R.drawable.frame11));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb12, R.drawable.frame12));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb13, R.drawable.frame13));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb14, R.drawable.frame14));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb15, R.drawable.frame15));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb16, R.drawable.frame16));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb17, R.drawable.frame17));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb18, R.drawable.frame18));
        frameModels.add(new Dslr_FrameModel(R.drawable.thumb19, R.drawable.frame19));
    }

    public void initOverlayModels() {
        // The two arrays are read in parallel by index, so they must keep the same length and
        // order; both hold ten entries, with the none pair first and the pairs for 11 to 19 after
        // it.
        int[] thumbs = {R.drawable.ot_none, R.drawable.thumb11, R.drawable.thumb12, R.drawable.thumb13, R.drawable.thumb14, R.drawable.thumb15, R.drawable.thumb16, R.drawable.thumb17, R.drawable.thumb18, R.drawable.thumb19};
        int[] overlays = {R.drawable.o_none, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19};
        for (int i = 0; i < thumbs.length; i++) {
            Dslr_OverlayModel model = new Dslr_OverlayModel();
            model.thumbnailRes = thumbs[i];
            model.overlayId = overlays[i];
            overlayModels.add(model);
        }
    }

    /**
     * Called in onCreate between initViews and initFilters; it does nothing.
     */
    public void setupOptionalViews() {
    }




    /**
     * Text tool. The user types text, taps done to see styling controls, styles overlayText with
     * font, size, colors, gradient, texture and emboss, then taps close to turn the canvas into a
     * sticker on mainFrame. It works through the outer activity's fields, which its onCreate binds
     * to its own views.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        public Activity activity;

        public TextDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * Same steps as the activity's captureView but with this class's cropToContent; it is used
         * to capture the text canvas.
         */
        private Bitmap captureView(View v) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return cropToContent(b);
        }

        /**
         * Takes the previous sticker out of edit mode before the new one enters it, so at most one
         * sticker is editing at a time.
         */
        private void setActiveSticker(Dslr_StickerView sticker) {
            if (Dslr_Edit_activity.this.activeSticker != null) {
                Dslr_Edit_activity.this.activeSticker.setInEdit(false);
            }
            Dslr_Edit_activity.this.activeSticker = sticker;
            sticker.setInEdit(true);
        }

        /**
         * Switches the text view to the software layer type before setting the repeating shader;
         * the gradient button does the same before applying its shader.
         */
        public void applyTextureBitmap(Bitmap bitmap) {
            BitmapShader textureShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Dslr_Edit_activity.this.overlayText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Dslr_Edit_activity.this.overlayText.getPaint().setShader(textureShader);
        }

        /**
         * Replaces textureAssets with one path per file in the asset folder, in the order the
         * asset manager lists them. If listing throws, the list stays empty and the adapter shows
         * nothing.
         */
        private void loadTextureAssets(String folderName) {
            Dslr_Edit_activity.this.textureAssets = new ArrayList<>();
            Dslr_Edit_activity.this.textureAssets.clear();
            try {
                String[] assetNames = Dslr_Edit_activity.this.getResources().getAssets().list(folderName);
                if (assetNames != null) {
                    for (String assetName : assetNames) {
                        Dslr_Edit_activity.this.textureAssets.add(folderName + "/" + assetName);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Wraps the captured stickerBitmap in a sticker view filling mainFrame, records it in
         * stickers and makes it the editing sticker. The delete, front and edit callbacks go to a
         * listener bound to this view.
         */
        private void addTextSticker() {
            Dslr_StickerView sticker = new Dslr_StickerView(Dslr_Edit_activity.this);
            sticker.setBitmap(Dslr_Edit_activity.this.stickerBitmap);
            sticker.setOperationListener(new TextStickerOperationListener(sticker));
            Dslr_Edit_activity.this.mainFrame.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Dslr_Edit_activity.this.stickers.add(sticker);
            setActiveSticker(sticker);
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The no-title feature is requested before setContentView, which is the order the
            // platform requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            setContentView(R.layout.dslr_custom_text_dialog);
            Dslr_Edit_activity.this.textInput = (EditText) findViewById(R.id.ET_text);
            Dslr_Edit_activity.this.editLayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            Dslr_Edit_activity.this.doneButton = (TextView) findViewById(R.id.ed_done);
            Dslr_Edit_activity.this.doneButton.setOnClickListener(this);
            Dslr_Edit_activity.this.overlayText = (TextView) findViewById(R.id.TV_Text);
            Dslr_Edit_activity.this.closeButton = (TextView) findViewById(R.id.dailog_close);
            Dslr_Edit_activity.this.colorPickButton = (ImageView) findViewById(R.id.colorpic);
            Dslr_Edit_activity.this.textBackColorButton = (ImageView) findViewById(R.id.text_back_color);
            Dslr_Edit_activity.this.closeButton.setOnClickListener(this);
            Dslr_Edit_activity.this.colorPickButton.setOnClickListener(this);
            Dslr_Edit_activity.this.textBackColorButton.setOnClickListener(this);
            Dslr_Edit_activity.this.editTextButton = (ImageView) findViewById(R.id.edittxt);
            Dslr_Edit_activity.this.editTextButton.setOnClickListener(this);
            Dslr_Edit_activity.this.gradientButton = (ImageView) findViewById(R.id.btn);
            Dslr_Edit_activity.this.maskGroup = (RadioGroup) findViewById(R.id.rg);
            Dslr_Edit_activity.this.textCanvas = (FrameLayout) findViewById(R.id.FLText);
            Dslr_Edit_activity.this.textSettingsLayout = (LinearLayout) findViewById(R.id.setdata);
            Dslr_Edit_activity.this.dialogPreview = (ImageView) findViewById(R.id.imageView1);
            Dslr_Edit_activity.this.opacitySeek = (SeekBar) findViewById(R.id.opacity);
            Dslr_Edit_activity.this.textureList = (Dslr_HorizontalListView) findViewById(R.id.hlvTexture);
            Dslr_Edit_activity.this.closeButton.setVisibility(View.VISIBLE);
            // The folder name is passed as it stands; the adapter and the texture listener both
            // read paths from the list it fills.
            loadTextureAssets("textture");
            Dslr_Edit_activity.this.textureAdapter = new Dslr_TextureAdp(Dslr_Edit_activity.this.textureAssets, Dslr_Edit_activity.this);
            Dslr_Edit_activity.this.textureList.setAdapter(Dslr_Edit_activity.this.textureAdapter);
            Dslr_Edit_activity.this.textureList.setVisibility(View.VISIBLE);
            Dslr_Edit_activity.this.textureList.setOnItemClickListener(new TextureItemClickListener());
            // Fonts must be loaded before the adapter is built, because the adapter receives the
            // list itself.
            loadFontList();
            Dslr_Edit_activity.this.fontSpinner = (Spinner) findViewById(R.id.spinnerFont);
            Dslr_Edit_activity.this.fontAdapter = new Dslr_TextAdp(this.activity, Dslr_Edit_activity.this.fontList, "Font");
            Dslr_Edit_activity.this.fontSpinner.setAdapter(Dslr_Edit_activity.this.fontAdapter);
            Dslr_Edit_activity.this.fontSpinner.setOnItemSelectedListener(new FontSelectListener());
            Dslr_Edit_activity.this.originalText = Dslr_Edit_activity.this.overlayText.getText().toString();
            Dslr_Edit_activity.this.sizeSeek = (SeekBar) findViewById(R.id.size);
            // Progress feeds setTextSize directly, so the text ranges from 0 to 70 in scaled
            // pixels, starting at 30 to match textSize.
            Dslr_Edit_activity.this.sizeSeek.setMax(70);
            Dslr_Edit_activity.this.sizeSeek.setProgress(30);
            Dslr_Edit_activity.this.sizeSeek.setOnSeekBarChangeListener(new TextSizeSeekListener());
            Dslr_Edit_activity.this.gradientButton.setOnClickListener(new GradientClickListener());
            Dslr_Edit_activity.this.maskGroup.setOnCheckedChangeListener(new MaskFilterCheckListener());
            // Tapping the preview image closes the dialog without making a sticker.
            Dslr_Edit_activity.this.dialogPreview.setOnClickListener(new DismissClickListener());
        }


        private void loadFontList() {
            Dslr_Edit_activity.this.fontList = new ArrayList<>();
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont0(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont1(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont2(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont3(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont4(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont5(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont6(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont7(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont8(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont9(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont10(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont11(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont12(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont13(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont14(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont15(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont16(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont17(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont18(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont19(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont20(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont21(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont22(Dslr_Edit_activity.this.getApplicationContext()));
            Dslr_Edit_activity.this.fontList.add(Dslr_ChooseFont.getFont23(Dslr_Edit_activity.this.getApplicationContext()));
        }

        /**
         * Identical to the activity's cropToContent: the bounds of pixels with alpha above zero,
         * or null when every pixel is transparent.
         */
        public Bitmap cropToContent(Bitmap bitmap) {
            int x, y;
            int top = bitmap.getHeight();
            int bottom = -1;
            int left = bitmap.getWidth();
            int right = -1;
            for (y = 0; y < bitmap.getHeight(); y++) {
                for (x = 0; x < bitmap.getWidth(); x++) {
                    if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            if (right < left || bottom < top) {
                return null;
            }
            return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.colorpic:
                    // Color tools refuse to open while overlayText is empty, since there is
                    // nothing to color yet.
                    if (Dslr_Edit_activity.this.overlayText.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        showTextColorPicker();
                        return;
                    }
                case R.id.dailog_close:
                    // Order matters: the canvas is captured into stickerBitmap before
                    // addTextSticker reads it, and the dialog is dismissed last.
                    Dslr_Edit_activity.this.stickerBitmap = captureView(Dslr_Edit_activity.this.textCanvas);
                    addTextSticker();
                    dismiss();
                    return;
                case R.id.ed_done:
                    // Empty input shows an error on the box and keeps the input layer open.
                    if (Dslr_Edit_activity.this.textInput.getText().toString().isEmpty()) {
                        Dslr_Edit_activity.this.textInput.setError("Please Enter Text");
                        return;
                    }
                    ((InputMethodManager) this.activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Dslr_Edit_activity.this.doneButton.getWindowToken(), 0);
                    Dslr_Edit_activity.this.editLayer.setVisibility(View.GONE);
                    Dslr_Edit_activity.this.closeButton.setVisibility(View.VISIBLE);
                    Dslr_Edit_activity.this.dialogPreview.setVisibility(View.GONE);
                    Dslr_Edit_activity.this.textSettingsLayout.setVisibility(View.VISIBLE);
                    applyTextFromInput();
                    return;
                case R.id.edittxt:
                    Dslr_Edit_activity.this.editLayer.setVisibility(View.VISIBLE);
                    Dslr_Edit_activity.this.closeButton.setVisibility(View.GONE);
                    Dslr_Edit_activity.this.textSettingsLayout.setVisibility(View.GONE);
                    return;
                case R.id.text_back_color:
                    if (Dslr_Edit_activity.this.overlayText.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        showTextBackColorPicker();
                        return;
                    }
                default:
                    return;
            }
        }

        /**
         * Opens a circle color wheel starting at colorPrimary. The color is applied only when ok
         * is pressed; live picks and cancel do nothing.
         */
        private void showTextColorPicker() {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(Dslr_Edit_activity.this);
            builder.setColorEditTextColor(R.color.appcolor);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            builder.density(12);
            builder.setOnColorSelectedListener(new TextColorSelectListener());
            builder.setPositiveButton("ok", new TextColorClickListener());
            builder.setNegativeButton("cancel", new TextColorCancelListener());
            builder.showColorEdit(true);
            builder.initialColor(Dslr_Edit_activity.this.getResources().getColor(R.color.colorPrimary));
            builder.build().show();
        }

        /**
         * Same dialog as the text color picker, but ok sets overlayText's background color
         * instead.
         */
        private void showTextBackColorPicker() {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(Dslr_Edit_activity.this);
            builder.setColorEditTextColor(R.color.appcolor);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            builder.density(12);
            builder.setOnColorSelectedListener(new TextBackColorSelectListener());
            builder.setPositiveButton("ok", new TextBackColorClickListener());
            builder.setNegativeButton("cancel", new TextBackColorCancelListener());
            builder.showColorEdit(true);
            builder.initialColor(Dslr_Edit_activity.this.getResources().getColor(R.color.colorPrimary));
            builder.build().show();
        }

        /**
         * Stores the text for the gradient tool, shows it, and empties the input box, so the next
         * edit starts blank.
         */
        private void applyTextFromInput() {
            Dslr_Edit_activity.this.textValue = Dslr_Edit_activity.this.textInput.getText().toString();
            Dslr_Edit_activity.this.overlayText.setText(Dslr_Edit_activity.this.textInput.getText().toString());
            Dslr_Edit_activity.this.textInput.getText().clear();
        }

        class DismissClickListener implements View.OnClickListener {
            DismissClickListener() {
            }

            @Override
            public void onClick(View v) {
                TextDialog.this.dismiss();
            }
        }

        /**
         * Each tap picks a gradient kind at random: nextInt(3) returning 0 gives linear, 1 radial
         * and 2 sweep. The gradient is sized to overlayText's current width and height, drawn with
         * a software layer, and replaces any earlier shader.
         */
        class GradientClickListener implements View.OnClickListener {
            GradientClickListener() {
            }

            @Override
            public void onClick(View v) {
                Dslr_Edit_activity.this.textWidth = Dslr_Edit_activity.this.overlayText.getWidth();
                Dslr_Edit_activity.this.textHeight = Dslr_Edit_activity.this.overlayText.getHeight();
                int gradientType = 0;
                Dslr_Edit_activity.this.gradient = new Dslr_Gradient(TextDialog.this.activity, new Point(Dslr_Edit_activity.this.textWidth, Dslr_Edit_activity.this.textHeight));
                gradientType = Dslr_Edit_activity.this.random.nextInt(3);
                if (gradientType == 0) {
                    Dslr_Edit_activity.this.textShader = Dslr_Edit_activity.this.gradient.createLinearGradient();
                } else if (gradientType == 1) {
                    Dslr_Edit_activity.this.textShader = Dslr_Edit_activity.this.gradient.createRadialGradient();
                } else {
                    Dslr_Edit_activity.this.textShader = Dslr_Edit_activity.this.gradient.createSweepGradient();
                }
                Dslr_Edit_activity.this.overlayText.setText(Dslr_Edit_activity.this.textValue);
                Dslr_Edit_activity.this.overlayText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Dslr_Edit_activity.this.overlayText.getPaint().setShader(Dslr_Edit_activity.this.textShader);
            }
        }

        /**
         * Normal removes the mask filter; emboss and deboss set an EmbossMaskFilter with a light
         * direction vector, ambient 0.8, and their own specular and blur values.
         */
        class MaskFilterCheckListener implements RadioGroup.OnCheckedChangeListener {


            @Override
            public void onCheckedChanged(RadioGroup maskGroup, int checkedId) {
                if (checkedId == R.id.rb_normal) {
                    Dslr_Edit_activity.this.overlayText.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {
                    Dslr_Edit_activity.this.overlayText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                } else if (checkedId == R.id.rb_deboss) {
                    Dslr_Edit_activity.this.overlayText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                }
            }
        }

        class TextBackColorCancelListener implements DialogInterface.OnClickListener {
            TextBackColorCancelListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        /**
         * On ok, the mask filter and shader are removed and the picked color becomes the text
         * view's background. The list of all colors is assembled but not used further.
         */
        class TextBackColorClickListener implements ColorPickerClickListener {
            TextBackColorClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                Dslr_Edit_activity.this.overlayText.getPaint().setMaskFilter(null);
                Dslr_Edit_activity.this.overlayText.getPaint().setShader(null);
                Dslr_Edit_activity.this.overlayText.setBackgroundColor(selectedColor);
                StringBuilder allColorsString = null;
                if (allColors != null) {
                    for (Integer color : allColors) {
                        if (color != null) {
                            if (allColorsString == null) {
                                allColorsString = new StringBuilder("Color List:");
                            }
                            allColorsString.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                        }
                    }
                }
            }
        }

        class TextBackColorSelectListener implements OnColorSelectedListener {
            TextBackColorSelectListener() {
            }

            @Override
            public void onColorSelected(int selectedColor) {
            }
        }

        class TextColorCancelListener implements DialogInterface.OnClickListener {
            TextColorCancelListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        /**
         * On ok, the shader is cleared first because a paint with a shader draws with the shader
         * instead of the text color; the mask filter is removed too, then the picked color is set.
         */
        class TextColorClickListener implements ColorPickerClickListener {
            TextColorClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                Dslr_Edit_activity.this.overlayText.getPaint().setMaskFilter(null);
                Dslr_Edit_activity.this.overlayText.getPaint().setShader(null);
                Dslr_Edit_activity.this.overlayText.setTextColor(selectedColor);
                StringBuilder allColorsString = null;
                if (allColors != null) {
                    for (Integer color : allColors) {
                        if (color != null) {
                            if (allColorsString == null) {
                                allColorsString = new StringBuilder("Color List:");
                            }
                            allColorsString.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                        }
                    }
                }
            }
        }

        class TextColorSelectListener implements OnColorSelectedListener {
            TextColorSelectListener() {
            }

            @Override
            public void onColorSelected(int selectedColor) {
            }
        }

        /**
         * Each change, from the user or from code, stores the progress in textSize and applies it
         * to overlayText right away.
         */
        class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
            TextSizeSeekListener() {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Dslr_Edit_activity.this.textSize = progress;
                Dslr_Edit_activity.this.overlayText.setTextSize((float) Dslr_Edit_activity.this.textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }

        /**
         * Position n applies getFont n, the same order loadFontList used, so the spinner row and
         * the applied font agree; positions past 23 do nothing.
         */
        class FontSelectListener implements AdapterView.OnItemSelectedListener {
            FontSelectListener() {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont0(TextDialog.this.activity));
                        return;
                    case 1:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont1(TextDialog.this.activity));
                        return;
                    case 2:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont2(TextDialog.this.activity));
                        return;
                    case 3:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont3(TextDialog.this.activity));
                        return;
                    case 4:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont4(TextDialog.this.activity));
                        return;
                    case 5:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont5(TextDialog.this.activity));
                        return;
                    case 6:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont6(TextDialog.this.activity));
                        return;
                    case 7:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont7(TextDialog.this.activity));
                        return;
                    case 8:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont8(TextDialog.this.activity));
                        return;
                    case 9:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont9(TextDialog.this.activity));
                        return;
                    case 10:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont10(TextDialog.this.activity));
                        return;
                    case 11:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont11(TextDialog.this.activity));
                        return;
                    case 12:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont12(TextDialog.this.activity));
                        return;
                    case 13:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont13(TextDialog.this.activity));
                        return;
                    case 14:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont14(TextDialog.this.activity));
                        return;
                    case 15:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont15(TextDialog.this.activity));
                        return;
                    case 16:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont16(TextDialog.this.activity));
                        return;
                    case 17:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont17(TextDialog.this.activity));
                        return;
                    case 18:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont18(TextDialog.this.activity));
                        return;
                    case 19:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont19(TextDialog.this.activity));
                        return;
                    case 20:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont20(TextDialog.this.activity));
                        return;
                    case 21:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont21(TextDialog.this.activity));
                        return;
                    case 22:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont22(TextDialog.this.activity));
                        return;
                    case 23:
                        Dslr_Edit_activity.this.overlayText.setTypeface(Dslr_ChooseFont.getFont23(TextDialog.this.activity));
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        }

        /**
         * Position 0 removes the texture and sets the same text again so the view redraws. Any
         * other position opens that asset, decodes it and tiles it over the text;
         * try-with-resources closes the stream even when decoding fails.
         */
        class TextureItemClickListener implements AdapterView.OnItemClickListener {
            TextureItemClickListener() {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Dslr_Edit_activity.this.overlayText.getPaint().setShader(null);
                    Dslr_Edit_activity.this.overlayText.setText(Dslr_Edit_activity.this.overlayText.getText().toString());
                    return;
                }
                try (InputStream texture = Dslr_Edit_activity.this.getAssets().open(Dslr_Edit_activity.this.textureAssets.get(position))) {
                    applyTextureBitmap(BitmapFactory.decodeStream(texture));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Callbacks of one text sticker. onDelete removes the view from both the list and
         * mainFrame, and onEdit moves edit mode from the active sticker to this one.
         */
        class TextStickerOperationListener implements Dslr_StickerView.StickerOperationListener {
            final Dslr_StickerView sticker;

            TextStickerOperationListener(Dslr_StickerView sticker) {
                this.sticker = sticker;
            }

            @Override
            public void onDelete() {
                Dslr_Edit_activity.this.stickers.remove(this.sticker);
                Dslr_Edit_activity.this.mainFrame.removeView(this.sticker);
            }

            /**
             * Moves the sticker to the end of the list, which records it as topmost. Adding it
             * back after the remove appends it. The view's drawing order in mainFrame is not
             * changed here.
             */
            @Override
            public void onBringToFront(Dslr_StickerView sticker) {
                int position = Dslr_Edit_activity.this.stickers.indexOf(sticker);
                if (position != Dslr_Edit_activity.this.stickers.size() - 1) {
                    Dslr_Edit_activity.this.stickers.add(Dslr_Edit_activity.this.stickers.remove(position));
                }
            }

            @Override
            public void onEdit(Dslr_StickerView sticker) {
                // activeSticker is never null here, because adding any sticker makes it the active
                // one before its callbacks can fire.
                Dslr_Edit_activity.this.activeSticker.setInEdit(false);
                Dslr_Edit_activity.this.activeSticker = sticker;
                Dslr_Edit_activity.this.activeSticker.setInEdit(true);
            }
        }
    }


    /**
     * Takes the active sticker out of edit mode on a click; initViews later sets another click
     * listener on mainFrame in its place.
     */
    class FrameClickListener implements View.OnClickListener {
        FrameClickListener() {
        }

        @Override
        public void onClick(View v) {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
        }
    }

    /**
     * Drives the live effects on the animation layer: down starts an emitter of the current effect
     * type, move drags its emit point, and up bakes the result into the main image and clears the
     * particle views.
     */
    class MainTouchListener implements View.OnTouchListener {
        MainTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch layer lies over the photo: while the live effect panel is closed, it lets
            // the touches through to the stickers below.
            if (Dslr_Edit_activity.this.liveEffectLayout.getVisibility() != View.VISIBLE) {
                return false;
            }
            Dslr_Edit_activity.this.randomIndex = (int) (Math.random() * 5.0d);
            switch (event.getAction()) {
                // Raw screen coordinates are passed to the emitter, not coordinates relative to the
                // view.
                case MotionEvent.ACTION_DOWN:
                    Dslr_Edit_activity.this.touchDownX = (int) event.getRawX();
                    Dslr_Edit_activity.this.touchDownY = (int) event.getRawY();
                    // effectType chooses the spawn method: 1 dandelions, 2 hearts, 3 bubbles, 4
                    // soap bubbles, 5 umbrellas, 6 stars, 7 flowers, 8 leaves, 10 dots, and any
                    // other value, such as 9, the default image.
                    switch (Dslr_Edit_activity.this.effectType) {
                        case 1:
                            Dslr_Edit_activity.this.spawnDandelions(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 2:
                            Dslr_Edit_activity.this.spawnHearts(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 3:
                            Dslr_Edit_activity.this.spawnBubbles(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 4:
                            Dslr_Edit_activity.this.spawnSoapBubbles(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 5:
                            Dslr_Edit_activity.this.spawnUmbrellas(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 6:
                            Dslr_Edit_activity.this.spawnStars(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 7:
                            Dslr_Edit_activity.this.spawnFlowers(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        case 8:
                            Dslr_Edit_activity.this.spawnLeaves(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;

                        case 10:
                            Dslr_Edit_activity.this.spawnDots(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                        default:
                            Dslr_Edit_activity.this.spawnDefaultEffect(Dslr_Edit_activity.this.touchDownX, Dslr_Edit_activity.this.touchDownY);
                            break;
                    }
                    break;
                // The whole parent layout, particles included, is captured into the main image
                // first, so the particles stay as pixels after the animation views are removed
                // below.
                case MotionEvent.ACTION_UP:
                    Dslr_Edit_activity.mainImageView.setImageBitmap(Dslr_Edit_activity.this.captureMainLayout());
                    // The emitter is stopped 50 ms later on the UI thread; the animation layer's
                    // children are removed before that runnable runs.
                    new Handler().postDelayed(new StopEffectRunnable(), 50);
                    if (Dslr_Edit_activity.this.animationLayout.getChildCount() != 0) {
                        Dslr_Edit_activity.this.animationLayout.removeAllViews();
                        break;
                    }
                    break;
                // It relies on particleEffect already set by the down branch of a spawn method; if
                // no emitter exists yet, it is null here.
                case MotionEvent.ACTION_MOVE:
                    Dslr_Edit_activity.this.touchX = (int) event.getRawX();
                    Dslr_Edit_activity.this.touchY = (int) event.getRawY();
                    Dslr_Edit_activity.this.particleEffect.updateEmitPoint(Dslr_Edit_activity.this.touchX, Dslr_Edit_activity.this.touchY);
                    break;
            }
            return true;
        }

        /**
         * Stops whichever emitter particleEffect holds when it runs, so a new touch within 50 ms
         * would have its emitter stopped instead.
         */
        class StopEffectRunnable implements Runnable {
            StopEffectRunnable() {
            }

            @Override
            public void run() {
                Dslr_Edit_activity.this.particleEffect.stopEmitting();
            }
        }
    }

    /**
     * Puts originalBitmap back in the main image, dropping particles baked in by earlier releases;
     * the main image's color filter and the stickers stay.
     */
    class ResetClickListener implements View.OnClickListener {
        ResetClickListener() {
        }

        @Override
        public void onClick(View v) {
            ImageView resetIcon = (ImageView) Dslr_Edit_activity.this.findViewById(R.id.reset4btn);
            TextView resetText = (TextView) Dslr_Edit_activity.this.findViewById(R.id.reset4btntext);
            resetText.setTextColor(Color.parseColor("#00BCDA"));
            Dslr_Edit_activity.mainImageView.setImageBitmap(Dslr_CoomonData.originalBitmap);
            resetText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Clears sticker edit mode on any touch of the main image and returns false, so the touch
     * still goes on to other handlers.
     */
    class ImageTouchListener implements View.OnTouchListener {
        ImageTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
            return false;
        }
    }

    /**
     * Attached to mainFrame by initViews. Returning false lets the frame's click handling still
     * see the touch after edit mode is cleared.
     */
    class FlTouchListener implements View.OnTouchListener {
        FlTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
            return false;
        }
    }
    /**
     * Tapping the frame image only shows a short toast.
     */
    class FrameImageClickListener implements View.OnClickListener {
        FrameImageClickListener() {
        }

        @Override
        public void onClick(View v) {
            Toast.makeText(Dslr_Edit_activity.this, "hello......", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attached to the parent layout; it clears edit mode without consuming the touch.
     */
    class MainLayoutTouchListener implements View.OnTouchListener {
        MainLayoutTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
            return false;
        }
    }


    /**
     * Clears edit mode without consuming the touch; onCreate sets it on the animation layer and
     * then replaces it there with MainTouchListener.
     */
    class RelativeTouchListener implements View.OnTouchListener {
        RelativeTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dslr_Edit_activity.this.editInterface.clearEditMode();
            return false;
        }
    }

    /**
     * Marks the picked row, decodes that position's overlay drawable into the overlay view, then
     * shows the opacity bar with a new listener. Setting progress 15 afterwards makes the listener
     * apply alpha 37, since 15 times 2.5 is 37.5 and the cast truncates, but only if the bar was
     * not already at 15.
     */
    class OverlayItemClickListener implements AdapterView.OnItemClickListener {
        OverlayItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Dslr_Edit_activity.this.overlayAdapter.setSelectedPosition(position);
            Dslr_Edit_activity.this.overlayAdapter.notifyDataSetChanged();
            Dslr_Edit_activity.this.overlayImage.setImageBitmap(BitmapFactory.decodeResource(Dslr_Edit_activity.this.getResources(), Dslr_Edit_activity.this.overlayModels.get(position).getOverlayId()));
            Dslr_Edit_activity.this.overlaySeek.setVisibility(View.VISIBLE);
            Dslr_Edit_activity.this.overlaySeek.setOnSeekBarChangeListener(new OverlayAlphaListener());
            Dslr_Edit_activity.this.overlaySeek.setProgress(15);
        }

        class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {
            OverlayAlphaListener() {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0 to 100 onto alpha 0 to 250, which stays inside the 0 to 255
                // range setAlpha takes.
                Dslr_Edit_activity.this.overlayImage.setAlpha((int) (progress * 2.5d));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }
    }

    /**
     * Marks the picked row and decodes that position's frame drawable into the frame view;
     * position 0 loads the none drawable.
     */
    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        FrameItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Dslr_Edit_activity.this.frameAdapter.setSelectedPosition(position);
            Dslr_Edit_activity.this.frameAdapter.notifyDataSetChanged();
            Dslr_Edit_activity.this.frameImage.setImageBitmap(BitmapFactory.decodeResource(Dslr_Edit_activity.this.getResources(), Dslr_Edit_activity.this.frameModels.get(position).getFrameId()));
        }
    }

    /**
     * The back arrow behaves like the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            Dslr_Edit_activity.this.onBackPressed();
        }
    }

    /**
     * Reacts to local broadcasts whose action is AdLoadedNotification. It reads the boolean
     * adLoaded extra and logs a line; when true it reads adLoadedFlag into a local only.
     */
    class AdLoadedReceiver extends BroadcastReceiver {
        AdLoadedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean adLoaded = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            if (adLoaded) {
                boolean flag = Dslr_Edit_activity.this.adLoadedFlag;
            }
        }
    }

    /**
     * The activity's editInterface. It switches off edit mode on the active sticker and does
     * nothing before the first sticker exists.
     */
    class ActiveStickerClearer implements Dslr_Edit_Interface {
        ActiveStickerClearer() {
        }

        @Override
        public void clearEditMode() {
            if (Dslr_Edit_activity.this.activeSticker != null) {
                Dslr_Edit_activity.this.activeSticker.setInEdit(false);
            }
        }
    }

    /**
     * Adds a new sticker view filling mainFrame for each pick, so picking the same item twice
     * places two stickers; each gets its own callback listener and becomes the editing sticker.
     */
    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        StickerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Dslr_StickerView sticker = new Dslr_StickerView(Dslr_Edit_activity.this);
            Dslr_Edit_activity.this.selectedStickerRes = Dslr_Edit_activity.this.stickerResIds.get(position);
            sticker.setImageResource(Dslr_Edit_activity.this.selectedStickerRes);
            sticker.setOperationListener(new GalleryStickerOperationListener(sticker));
            Dslr_Edit_activity.this.mainFrame.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Dslr_Edit_activity.this.stickers.add(sticker);
            setActiveSticker(sticker);
        }

        /**
         * Same rule as TextDialog.setActiveSticker: the previous sticker leaves edit mode before
         * the new one enters it.
         */
        private void setActiveSticker(Dslr_StickerView sticker) {
            if (Dslr_Edit_activity.this.activeSticker != null) {
                Dslr_Edit_activity.this.activeSticker.setInEdit(false);
            }
            Dslr_Edit_activity.this.activeSticker = sticker;
            sticker.setInEdit(true);
        }

        /**
         * Callbacks of one gallery sticker; they behave like the text sticker callbacks. onDelete
         * removes the view from both the list and mainFrame, and onBringToFront moves the sticker
         * to the end of stickers.
         */
        class GalleryStickerOperationListener implements Dslr_StickerView.StickerOperationListener {
            final Dslr_StickerView sticker;

            GalleryStickerOperationListener(Dslr_StickerView sticker) {
                this.sticker = sticker;
            }

            @Override
            public void onDelete() {
                Dslr_Edit_activity.this.stickers.remove(this.sticker);
                Dslr_Edit_activity.this.mainFrame.removeView(this.sticker);
            }

            @Override
            public void onBringToFront(Dslr_StickerView sticker) {
                int position = Dslr_Edit_activity.this.stickers.indexOf(sticker);
                if (position != Dslr_Edit_activity.this.stickers.size() - 1) {
                    Dslr_Edit_activity.this.stickers.add(Dslr_Edit_activity.this.stickers.remove(position));
                }
            }

            @Override
            public void onEdit(Dslr_StickerView sticker) {
                // activeSticker is already set here, because StickerItemClickListener makes every
                // new sticker the active one right after adding it.
                Dslr_Edit_activity.this.activeSticker.setInEdit(false);
                Dslr_Edit_activity.this.activeSticker = sticker;
                Dslr_Edit_activity.this.activeSticker.setInEdit(true);
            }
        }
    }

    /**
     * One-time layout listener registered by fitFrameToView; it holds the view whose measured size
     * mainFrame should take.
     */
    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final View layoutView;

        LayoutListener(View layoutView) {
            this.layoutView = layoutView;
        }

        /**
         * Removes itself on the first call so the frame is resized only once. Gravity.CENTER
         * centers mainFrame at the image's measured size.
         */
        @Override
        public void onGlobalLayout() {
            // Below that API level nothing happens, the listener stays registered, and mainFrame
            // keeps its size from the layout file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = this.layoutView.getWidth();
                int height = this.layoutView.getHeight();
                Dslr_Edit_activity.this.mainFrame.setLayoutParams(new FrameLayout.LayoutParams(this.layoutView.getWidth(), this.layoutView.getHeight(), Gravity.CENTER));
            }
        }
    }
}
