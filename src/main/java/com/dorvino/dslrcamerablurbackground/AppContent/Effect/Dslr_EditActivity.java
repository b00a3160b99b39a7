/*
 * Lets the user decorate a photo with shape stamps or line strokes and then save the result.
 * onCreate reads the "unique_id" extra to choose the mode, scales Dslr_CoomonData.currentBitmap to
 * fit the screen minus the toolbar space, fills the icon buttons and marks each mode's starting
 * choice. The selection handlers write static fields and call static methods on Dslr_DrawView and
 * Dslr_Linedraw. Saving captures the mainview layout, crops its transparent border, writes a JPEG,
 * records the path in Dslr_CoomonData.savedImagePath and opens Dslr_Edit_activity. An interstitial
 * ad loads behind a progress dialog, and onDestroy releases the ad and empties the cache
 * directory.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Most view fields stay null until onCreate or an init*Done method binds them. onCreate binds only
 * the checkmark group for the mode in unique_id. The hide* methods and click handlers of a
 * category therefore need that category's init method to have run first.
 */
public class Dslr_EditActivity extends AppCompatActivity {

    /**
     * Static, so the reference outlives this activity instance. onCreate assigns it, and
     * resetimage puts editedBitmap back into it.
     */
    static ImageView userImageView;
    TextView moreButton;
    Dslr_DrawView drawView;
    boolean adLoaded = false;
    /**
     * Bound to the animview2 layout element. The "line" mode uses it; resetimage and erraseimage
     * reach it for that mode.
     */
    Dslr_Linedraw lineDrawView;

    /**
     * Shared with the drawing views through static access. It starts as opaque white, and the
     * colour picker overwrites it with the value passed to its OK button.
     */
    static int selectedColor = Color.WHITE;
    /**
     * A boxed Boolean that starts true. The colour switch and the colour picker's OK button both
     * write it.
     */
    static Boolean useRandomColor = true;
    /**
     * Starts at 7, the same value onCreate gives the seek bar, so the field and the slider agree
     * before the first drag. After that it follows the slider, from 0 to 30.
     */
    static int brushSize = 7;
    /**
     * Set true by both save paths (the dialog's YES and shareImage) before the next screen opens.
     * Nothing in this class sets it back to false.
     */
    public static boolean imageShared;
    /**
     * The screen-fitted copy of the incoming bitmap. resetimage puts it back in userImageView to
     * drop any edits.
     */
    Bitmap editedBitmap = null;
    /**
     * Pixels held back for the bottom controls: 200 dp in the shape modes and 230 dp in "line"
     * mode. It stays 0 for any other unique_id.
     */
    int heightOffset;
    int widthOffset;


    /**
     * Category icon strips. onCreate's switch makes the strip for the current mode visible and
     * hides the others.
     */
    RelativeLayout lineCatLayout;
    RelativeLayout heartCatLayout;
    RelativeLayout natureCatLayout;
    RelativeLayout circleCatLayout;
    RelativeLayout starCatLayout;
    RelativeLayout randomCatLayout;

    RelativeLayout bottomLayout2;
    RelativeLayout bottomLayout;
    /**
     * Mode key from the launching intent: "nature", "hearts", "circle", "randoms", "stars" or
     * "line". onCreate, erraseimage and resetimage compare it with equals, so it must not be null.
     */
    String uniqueId;



    // heart selections
    ImageView heart1Done;
    ImageView heart2Done;
    ImageView heart3Done;
    ImageView heart4Done;
    ImageView heart5Done;
    ImageView heart6Done;
    ImageView heart7Done;
    // circle selections
    ImageView circle1Done;
    ImageView circle2Done;
    ImageView circle3Done;
    ImageView circle4Done;
    ImageView circle5Done;
    ImageView circle6Done;
    // star selections
    ImageView star1Done;
    ImageView star2Done;
    ImageView star3Done;
    ImageView star4Done;

    // line selections
    public static int brushType = 3;

    ImageView line1Done;
    ImageView line2Done;
    ImageView line3Done;
    ImageView line4Done;
    ImageView line5Done;
    ImageView line6Done;
    ImageView line7Done;

    // nature icons done
    ImageView nature1Done;
    ImageView nature2Done;
    ImageView nature3Done;
    ImageView nature4Done;
    ImageView nature5Done;
    ImageView nature6Done;
    ImageView nature7Done;
    ImageView nature8Done;
    ImageView nature9Done;
    ImageView nature10Done;
    ImageView nature11Done;
    ImageView nature12Done;
    ImageView nature13Done;
    ImageView nature14Done;
    ImageView nature15Done;
    ImageView nature16Done;
    ImageView nature17Done;
    ImageView nature18Done;
    ImageView nature19Done;

    // random icons done
    ImageView random1Done;

    ImageView random2Done;
    ImageView random3Done;
    ImageView random4Done;
    ImageView random5Done;
    ImageView random6Done;
    ImageView random7Done;
    ImageView random8Done;
    ImageView random9Done;
    /**
     * Set to this in the constructor. The colour picker builder uses it as its Context.
     */
    Context context;
    /**
     * Shared by showfb1's delayed check and the ad listener's callbacks. Each of them cancels and
     * dismisses the same dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in the constructor and passed to LocalBroadcastManager.unregisterReceiver in
     * onDestroy.
     */
    private BroadcastReceiver adLoadedReceiver;
    ImageButton colorChangerButton;
    ImageButton lineSizeButton;
    SwitchCompat colorSwitch;
    SeekBar sizeSeekBar;
    /**
     * Drawable resource ids. The load*Icons methods read these arrays at fixed indexes, so each
     * array must be at least as long as the number of buttons in its strip.
     */
    int[] natureIcons;
    int[] heartIcons;
    int[] circleIcons;
    int[] randomIcons;
    int[] starIcons;
    int[] brushIcons;




    /**
     * Runs before onCreate. It only stores this and fills arrays with R constants, which are
     * compile-time ints, so nothing here needs the layout or resources yet.
     */
    public Dslr_EditActivity() {

        context = this;


        adLoadedReceiver = new AdLoadedReceiver();
        // Nineteen entries, read at indexes 0 to 18. No nature_icon_16 is listed, so nature16btn
        // shows nature_icon_17 and each later button is shifted by one in the same way.
        natureIcons = new int[]{
                R.drawable.nature_icon_1,
                R.drawable.nature_icon_2,
                R.drawable.nature_icon_3,
                R.drawable.nature_icon_4,
                R.drawable.nature_icon_5,
                R.drawable.nature_icon_6,
                R.drawable.nature_icon_7,
                R.drawable.nature_icon_8,
                R.drawable.nature_icon_9,
                R.drawable.nature_icon_10,
                R.drawable.nature_icon_11,
                R.drawable.nature_icon_12,
                R.drawable.nature_icon_13,
                R.drawable.nature_icon_14,
                R.drawable.nature_icon_15,
                R.drawable.nature_icon_17,
                R.drawable.nature_icon_18,
                R.drawable.nature_icon_19,
                R.drawable.nature_icon_20,

        };
        // Seven ids, one for each of heart1btn to heart7btn.
        heartIcons = new int[]{
                R.drawable.heart_icon_1,
                R.drawable.heart_icon_2,
                R.drawable.heart_icon_3,
                R.drawable.heart_icon_4,
                R.drawable.heart_icon_5,
                R.drawable.heart_icon_6,
                R.drawable.heart_icon_7,

        };
        // Six ids for circle1btn to circle6btn.
        circleIcons = new int[]{
                R.drawable.circle_icon_1,
                R.drawable.circle_icon_2,
                R.drawable.circle_icon_3,
                R.drawable.circle_icon_4,
                R.drawable.circle_icon_5,
                R.drawable.circle_icon_6
        };
        // Nine ids for random1btn to random9btn.
        randomIcons = new int[]{
                R.drawable.random_icon_1,
                R.drawable.random_icon_2,
                R.drawable.random_icon_3,
                R.drawable.random_icon_4,
                R.drawable.random_icon_5,
                R.drawable.random_icon_6,
                R.drawable.random_icon_7,
                R.drawable.random_icon_8,
                R.drawable.random_icon_9
        };
        // Four ids for star1btn to star4btn.
        starIcons = new int[]{
                R.drawable.star_icon_1,
                R.drawable.star_icon_2,
                R.drawable.star_icon_3,
                R.drawable.star_icon_4

        };
        // Seven brush previews for line1btn to line7btn. The seventh resource has its own name
        // pattern (brushn7).
        brushIcons = new int[]{
                R.drawable.brush1,
                R.drawable.brush2,
                R.drawable.brush3,
                R.drawable.brush4,
                R.drawable.brush5,
                R.drawable.brush6,
                R.drawable.brushn7,

        };
    }

    /**
     * Renders the view tree into a new ARGB_8888 bitmap the size of the view, then crops it with
     * trimTransparent. The view must already be laid out, because Bitmap.createBitmap rejects a
     * zero width or height. The result is null when every captured pixel is fully transparent.
     */
    public Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        view.draw(canvas);
        return trimTransparent(viewBitmap);
    }

    /**
     * Deletes the app cache directory and everything in it, ignoring any exception. onDestroy
     * calls it.
     */
    public static void clearCache(Context context) {
        try {
            File cache = context.getCacheDir();
            deleteRecursive(cache);

        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete: it removes the children of a directory first, because File.delete cannot
     * remove a directory that still has entries.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                for (String file : fileOrDirectory.list()) {
                    // Stops at the first child that fails. The remaining siblings and the
                    // directory itself are then kept, and false goes back up the call chain.
                    if (!deleteRecursive(new File(fileOrDirectory, file))) {
                        return false;
                    }
                }
                return fileOrDirectory.delete();
            } else if (fileOrDirectory.isFile()) {
                return fileOrDirectory.delete();
            }
        }
        // Reached for null or for a path that is neither a file nor a directory, such as one that
        // does not exist.
        return false;
    }

    /**
     * Despite its name, this writes to a folder named Dslr_CoomonData.galleryFolderName under
     * external storage, not to the cache directory. The file is a quality-100 JPEG named by
     * timestamp. Its path is published in Dslr_CoomonData.savedImagePath for the next screen, and
     * both media-scan paths are triggered so the gallery lists the file.
     */
    public void saveImageToCache(Bitmap bitmapImage) {
        Log.v("TAG", "saveImageInCache is called");
        OutputStream fOutputStream = null;
        File filePath = Environment.getExternalStorageDirectory();
        String FileDir = Dslr_CoomonData.galleryFolderName;

        File f = new File(filePath.getAbsolutePath() + java.io.File.separator + FileDir);
        // mkdirs returns false when the folder already exists, so the result is not checked. A
        // failure to create it shows up later as FileNotFoundException.
        f.mkdirs();
        // The pattern has one-second resolution. Two saves in the same second get the same name,
        // and FileOutputStream replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File img = new File(f, timeStamp + ".jpeg");
        img.renameTo(img);
        Uri uri = Uri.parse("file://" + filePath.getAbsolutePath() + "/"
                + Dslr_CoomonData.galleryFolderName + "/" + timeStamp + ".jpeg");
        // The path is stored globally so the next screen can find the saved file. It is set before
        // the write and cleared again when the write fails.
        Dslr_CoomonData.savedImagePath = filePath.getAbsolutePath() + "/"
                + Dslr_CoomonData.galleryFolderName + "/" + timeStamp + ".jpeg";
        Log.d("cache uri=", uri.toString());
        try {
            fOutputStream = new FileOutputStream(img);
            // JPEG has no alpha channel, so any transparency left at the edges after
            // trimTransparent is not kept in the saved file.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            // Two notices for the same file: the older scan-file broadcast, and a direct
            // MediaScannerConnection.scanFile request whose completion callback does nothing.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Dslr_CoomonData.savedImagePath))));
            MediaScannerConnection.scanFile(this, new String[]{new File(Dslr_CoomonData.savedImagePath).getPath()}, null, new ScanCompletedListener());
        } catch (FileNotFoundException fio) {
            fio.printStackTrace();
            Dslr_CoomonData.savedImagePath = null;
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Dslr_CoomonData.savedImagePath = null;
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            // Closing again after a successful close does nothing.
            try {
                if (fOutputStream != null) fOutputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Binds the nine random checkmarks and shows only the first. This matches onCreate passing 0
     * to Dslr_DrawView for "randoms", the same value random1btn sends.
     */
    public void initRandomDoneIcons() {
        random1Done = (ImageView) findViewById(R.id.random1btndone);
        random1Done.setVisibility(View.VISIBLE);
        random2Done = (ImageView) findViewById(R.id.random2btndone);
        random2Done.setVisibility(View.INVISIBLE);
        random3Done = (ImageView) findViewById(R.id.random3btndone);
        random3Done.setVisibility(View.INVISIBLE);
        random4Done = (ImageView) findViewById(R.id.random4btndone);
        random4Done.setVisibility(View.INVISIBLE);
        random5Done = (ImageView) findViewById(R.id.random5btndone);
        random5Done.setVisibility(View.INVISIBLE);
        random6Done = (ImageView) findViewById(R.id.random6btndone);
        random6Done.setVisibility(View.INVISIBLE);
        random7Done = (ImageView) findViewById(R.id.random7btndone);
        random7Done.setVisibility(View.INVISIBLE);
        random8Done = (ImageView) findViewById(R.id.random8btndone);
        random8Done.setVisibility(View.INVISIBLE);
        random9Done = (ImageView) findViewById(R.id.random9btndone);
        random9Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the four star checkmarks and marks the first, in step with the initial value 33 that
     * star1btn also sends.
     */
    public void initStarDoneIcons() {
        star1Done = (ImageView) findViewById(R.id.star1btndone);
        star1Done.setVisibility(View.VISIBLE);
        star2Done = (ImageView) findViewById(R.id.star2btndone);
        star2Done.setVisibility(View.INVISIBLE);
        star3Done = (ImageView) findViewById(R.id.star3btndone);
        star3Done.setVisibility(View.INVISIBLE);
        star4Done = (ImageView) findViewById(R.id.star4btndone);
        star4Done.setVisibility(View.INVISIBLE);
    }


    /**
     * Clears every circle checkmark before the circle handler shows the new one. It needs
     * initCircleDoneIcons to have bound the fields.
     */
    public void hideCircleDoneIcons() {
        circle1Done.setVisibility(View.INVISIBLE);
        circle2Done.setVisibility(View.INVISIBLE);
        circle3Done.setVisibility(View.INVISIBLE);
        circle4Done.setVisibility(View.INVISIBLE);
        circle5Done.setVisibility(View.INVISIBLE);
        circle6Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all seven heart checkmarks. It needs initHeartDoneIcons to have run.
     */
    public void hideHeartSelections() {
        heart1Done.setVisibility(View.INVISIBLE);
        heart2Done.setVisibility(View.INVISIBLE);
        heart3Done.setVisibility(View.INVISIBLE);
        heart4Done.setVisibility(View.INVISIBLE);
        heart5Done.setVisibility(View.INVISIBLE);
        heart6Done.setVisibility(View.INVISIBLE);
        heart7Done.setVisibility(View.INVISIBLE);

    }

    /**
     * Hides all seven line checkmarks. It needs initLineDoneIcons to have run.
     */
    public void hideLineSelections() {
        line1Done.setVisibility(View.INVISIBLE);
        line2Done.setVisibility(View.INVISIBLE);
        line3Done.setVisibility(View.INVISIBLE);
        line4Done.setVisibility(View.INVISIBLE);
        line5Done.setVisibility(View.INVISIBLE);
        line6Done.setVisibility(View.INVISIBLE);
        line7Done.setVisibility(View.INVISIBLE);
    }


    /**
     * Hides all nineteen nature checkmarks. It needs initNatureDoneIcons to have run.
     */
    public void hideNatureSelections() {
        nature1Done.setVisibility(View.INVISIBLE);
        nature2Done.setVisibility(View.INVISIBLE);
        nature3Done.setVisibility(View.INVISIBLE);
        nature4Done.setVisibility(View.INVISIBLE);
        nature5Done.setVisibility(View.INVISIBLE);
        nature6Done.setVisibility(View.INVISIBLE);
        nature7Done.setVisibility(View.INVISIBLE);
        nature8Done.setVisibility(View.INVISIBLE);
        nature9Done.setVisibility(View.INVISIBLE);
        nature10Done.setVisibility(View.INVISIBLE);
        nature11Done.setVisibility(View.INVISIBLE);
        nature12Done.setVisibility(View.INVISIBLE);
        nature13Done.setVisibility(View.INVISIBLE);
        nature14Done.setVisibility(View.INVISIBLE);
        nature15Done.setVisibility(View.INVISIBLE);
        nature16Done.setVisibility(View.INVISIBLE);
        nature17Done.setVisibility(View.INVISIBLE);
        nature18Done.setVisibility(View.INVISIBLE);
        nature19Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all nine random checkmarks. It needs initRandomDoneIcons to have run.
     */
    public void hideRandomSelections() {
        random1Done.setVisibility(View.INVISIBLE);
        random2Done.setVisibility(View.INVISIBLE);
        random3Done.setVisibility(View.INVISIBLE);
        random4Done.setVisibility(View.INVISIBLE);
        random5Done.setVisibility(View.INVISIBLE);
        random6Done.setVisibility(View.INVISIBLE);
        random7Done.setVisibility(View.INVISIBLE);
        random8Done.setVisibility(View.INVISIBLE);
        random9Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all four star checkmarks. It needs initStarDoneIcons to have run.
     */
    public void hideStarSelections() {
        star1Done.setVisibility(View.INVISIBLE);
        star2Done.setVisibility(View.INVISIBLE);
        star3Done.setVisibility(View.INVISIBLE);
        star4Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the button images from circleIcons by position: button n gets index n-1.
     */
    public void loadCircleIcons() {
        ((ImageView) findViewById(R.id.circle1btn)).setImageResource(circleIcons[0]);
        ((ImageView) findViewById(R.id.circle2btn)).setImageResource(circleIcons[1]);
        ((ImageView) findViewById(R.id.circle3btn)).setImageResource(circleIcons[2]);
        ((ImageView) findViewById(R.id.circle4btn)).setImageResource(circleIcons[3]);
        ((ImageView) findViewById(R.id.circle5btn)).setImageResource(circleIcons[4]);
        ((ImageView) findViewById(R.id.circle6btn)).setImageResource(circleIcons[5]);
    }

    /**
     * Fills heart1btn to heart7btn from heartIcons[0] to heartIcons[6].
     */
    public void loadHeartIcons() {
        ((ImageView) findViewById(R.id.heart1btn)).setImageResource(heartIcons[0]);
        ((ImageView) findViewById(R.id.heart2btn)).setImageResource(heartIcons[1]);
        ((ImageView) findViewById(R.id.heart3btn)).setImageResource(heartIcons[2]);
        ((ImageView) findViewById(R.id.heart4btn)).setImageResource(heartIcons[3]);
        ((ImageView) findViewById(R.id.heart5btn)).setImageResource(heartIcons[4]);
        ((ImageView) findViewById(R.id.heart6btn)).setImageResource(heartIcons[5]);
        ((ImageView) findViewById(R.id.heart7btn)).setImageResource(heartIcons[6]);
    }

    /**
     * Shows the seven brush previews. Position n-1 in brushIcons goes to line button n.
     */
    public void loadLineIcons() {
        ((ImageView) findViewById(R.id.line1btn)).setImageResource(brushIcons[0]);
        ((ImageView) findViewById(R.id.line2btn)).setImageResource(brushIcons[1]);
        ((ImageView) findViewById(R.id.line3btn)).setImageResource(brushIcons[2]);
        ((ImageView) findViewById(R.id.line4btn)).setImageResource(brushIcons[3]);
        ((ImageView) findViewById(R.id.line5btn)).setImageResource(brushIcons[4]);
        ((ImageView) findViewById(R.id.line6btn)).setImageResource(brushIcons[5]);
        ((ImageView) findViewById(R.id.line7btn)).setImageResource(brushIcons[6]);
    }

    /**
     * Fills the nineteen nature buttons by position. Because of the gap in natureIcons,
     * nature16btn to nature19btn show nature_icon_17 to nature_icon_20.
     */
    public void loadNatureIcons() {
        ((ImageView) findViewById(R.id.nature1btn)).setImageResource(natureIcons[0]);
        ((ImageView) findViewById(R.id.nature2btn)).setImageResource(natureIcons[1]);
        ((ImageView) findViewById(R.id.nature3btn)).setImageResource(natureIcons[2]);
        ((ImageView) findViewById(R.id.nature4btn)).setImageResource(natureIcons[3]);
        ((ImageView) findViewById(R.id.nature5btn)).setImageResource(natureIcons[4]);
        ((ImageView) findViewById(R.id.nature6btn)).setImageResource(natureIcons[5]);
        ((ImageView) findViewById(R.id.nature7btn)).setImageResource(natureIcons[6]);
        ((ImageView) findViewById(R.id.nature8btn)).setImageResource(natureIcons[7]);
        ((ImageView) findViewById(R.id.nature9btn)).setImageResource(natureIcons[8]);
        ((ImageView) findViewById(R.id.nature10btn)).setImageResource(natureIcons[9]);
        ((ImageView) findViewById(R.id.nature11btn)).setImageResource(natureIcons[10]);
        ((ImageView) findViewById(R.id.nature12btn)).setImageResource(natureIcons[11]);
        ((ImageView) findViewById(R.id.nature13btn)).setImageResource(natureIcons[12]);
        ((ImageView) findViewById(R.id.nature14btn)).setImageResource(natureIcons[13]);
        ((ImageView) findViewById(R.id.nature15btn)).setImageResource(natureIcons[14]);
        ((ImageView) findViewById(R.id.nature16btn)).setImageResource(natureIcons[15]);
        ((ImageView) findViewById(R.id.nature17btn)).setImageResource(natureIcons[16]);
        ((ImageView) findViewById(R.id.nature18btn)).setImageResource(natureIcons[17]);
        ((ImageView) findViewById(R.id.nature19btn)).setImageResource(natureIcons[18]);
    }

    /**
     * Fills random1btn to random9btn from randomIcons[0] to randomIcons[8].
     */
    public void loadRandomIcons() {
        ((ImageView) findViewById(R.id.random1btn)).setImageResource(randomIcons[0]);
        ((ImageView) findViewById(R.id.random2btn)).setImageResource(randomIcons[1]);
        ((ImageView) findViewById(R.id.random3btn)).setImageResource(randomIcons[2]);
        ((ImageView) findViewById(R.id.random4btn)).setImageResource(randomIcons[3]);
        ((ImageView) findViewById(R.id.random5btn)).setImageResource(randomIcons[4]);
        ((ImageView) findViewById(R.id.random6btn)).setImageResource(randomIcons[5]);
        ((ImageView) findViewById(R.id.random7btn)).setImageResource(randomIcons[6]);
        ((ImageView) findViewById(R.id.random8btn)).setImageResource(randomIcons[7]);
        ((ImageView) findViewById(R.id.random9btn)).setImageResource(randomIcons[8]);
    }

    /**
     * Fills the four star buttons from starIcons[0] to starIcons[3].
     */
    public void loadStarIcons() {
        ((ImageView) findViewById(R.id.star1btn)).setImageResource(starIcons[0]);
        ((ImageView) findViewById(R.id.star2btn)).setImageResource(starIcons[1]);
        ((ImageView) findViewById(R.id.star3btn)).setImageResource(starIcons[2]);
        ((ImageView) findViewById(R.id.star4btn)).setImageResource(starIcons[3]);
    }


    /**
     * YES runs SaveClickListener, which saves and opens the next screen while this one stays open.
     * NO runs ExitClickListener, which only finishes, so the edits are dropped.
     */
    public void showSaveDialog() {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
        alertDialog2.setTitle("Alert");
        alertDialog2.setMessage("Save edited image and try more effects ?");
        alertDialog2.setPositiveButton("YES", new SaveClickListener());
        alertDialog2.setNegativeButton("NO", new ExitClickListener());
        alertDialog2.create().show();
    }

    /**
     * Finds the smallest box holding every pixel with non-zero alpha. It reads each pixel once
     * with getPixel, so the cost grows with width times height. Example: in a 100x50 bitmap whose
     * only visible pixels are (10,5) and (20,30), smallX=10, largeX=20, smallY=5 and largeY=30, so
     * the crop starts at (10,5) and is 11x26.
     */
    public Bitmap trimTransparent(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        int smallX = imgWidth;
        int smallY = imgHeight;
        int largeX = -1;
        int largeY = -1;
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                // Shifting the ARGB int right by 24 and masking with 255 gives the alpha byte. Any
                // value above 0 counts as visible, even a nearly transparent one.
                if (((bitmap.getPixel(j, i) >> 24) & 255) > 0) {
                    if (j < smallX) {
                        smallX = j;
                    }
                    if (j > largeX) {
                        largeX = j;
                    }
                    if (i < smallY) {
                        smallY = i;
                    }
                    if (i > largeY) {
                        largeY = i;
                    }
                }
            }
        }
        // If no visible pixel was found, largeX stays -1 below smallX, which starts at the width,
        // and null is returned instead of a zero-sized crop. The +1 makes the bounds inclusive.
        return (largeX < smallX || largeY < smallY) ? null : Bitmap.createBitmap(bitmap, smallX, smallY, (largeX - smallX) + 1, (largeY - smallY) + 1);
    }

    /**
     * Scales with the aspect ratio kept, so the whole bitmap fits inside the bounds. It enlarges
     * as well as shrinks. Example: a 1000x2000 source in 1050x1560 bounds gives ratios 1.05 and
     * 0.78; the smaller one wins, giving 780x1560.
     */
    public Bitmap scaleToFit(Bitmap bg, int bounds_width, int bounds_height) {
        int src_width = bg.getWidth();
        int src_height = bg.getHeight();
        float dst_width = (float) bounds_width;
        float dst_height = (float) bounds_height;
        // When the size already matches exactly, no ratio is computed and the bounds are used as
        // they are. A new scaled bitmap is still created.
        if (src_height != bounds_height || src_width != bounds_width) {
            float scaledWidth = ((float) bounds_width) / (float) src_width;
            float scaledHeight = ((float) bounds_height) / (float) src_height;
            // After this, scaledHeight holds the smaller of the two ratios and is used for both
            // axes.
            if (scaledWidth < scaledHeight) {
                scaledHeight = scaledWidth;
            }
            dst_width = ((float) src_width) * scaledHeight;
            dst_height = ((float) src_height) * scaledHeight;
        }
        // The cast truncates, so a result such as 780.9 becomes 780. A width or height that
        // truncates to 0 would make createScaledBitmap throw.
        return Bitmap.createScaledBitmap(bg, (int) dst_width, (int) dst_height, true);
    }

    /**
     * Line-brush picker. It clears the erase highlight, moves the checkmark and stores the brush
     * number 1 to 7 in the public static brushType. Only then does it call
     * Dslr_Linedraw.updatePaint, so brushType is already set when that call runs. Ids not in the
     * list are ignored.
     */
    public void changebrush(View view) {
        // Called first by every tool handler, so choosing a tool visibly ends the erase highlight
        // that erraseimage turned on.
        resetEraseButton();


        switch (view.getId()) {
            case R.id.line1btn:
                hideLineSelections();
                line1Done.setVisibility(View.VISIBLE);
                brushType = 1;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line2btn:
                hideLineSelections();
                line2Done.setVisibility(View.VISIBLE);
                brushType = 2;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line3btn:
                hideLineSelections();
                line3Done.setVisibility(View.VISIBLE);
                brushType = 3;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line4btn:
                hideLineSelections();
                line4Done.setVisibility(View.VISIBLE);
                brushType = 4;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line5btn:
                hideLineSelections();
                line5Done.setVisibility(View.VISIBLE);
                brushType = 5;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line6btn:
                hideLineSelections();
                line6Done.setVisibility(View.VISIBLE);
                brushType = 6;
                Dslr_Linedraw.updatePaint();
                return;
            case R.id.line7btn:
                hideLineSelections();
                line7Done.setVisibility(View.VISIBLE);
                brushType = 7;
                Dslr_Linedraw.updatePaint();
                return;
            default:
                return;
        }
    }

    /**
     * Circle picker: sends each button's fixed value to Dslr_DrawView.setButtonTextValue and moves
     * the checkmark. circle1btn sends 17, the same value onCreate sets for "circle" mode, so the
     * first mark and the drawing state agree at start.
     */
    public void circle(View view) {
        resetEraseButton();
        switch (view.getId()) {
            case R.id.circle1btn:
                Dslr_DrawView.setButtonTextValue(17);
                hideCircleDoneIcons();
                circle1Done.setVisibility(View.VISIBLE);
                return;
            case R.id.circle2btn:
                Dslr_DrawView.setButtonTextValue(2);
                hideCircleDoneIcons();
                circle2Done.setVisibility(View.VISIBLE);
                return;
            case R.id.circle3btn:
                Dslr_DrawView.setButtonTextValue(14);
                hideCircleDoneIcons();
                circle3Done.setVisibility(View.VISIBLE);
                return;
            case R.id.circle4btn:
                Dslr_DrawView.setButtonTextValue(35);
                hideCircleDoneIcons();
                circle4Done.setVisibility(View.VISIBLE);
                return;
            case R.id.circle5btn:
                Dslr_DrawView.setButtonTextValue(34);
                hideCircleDoneIcons();
                circle5Done.setVisibility(View.VISIBLE);
                return;
            case R.id.circle6btn:
                Dslr_DrawView.setButtonTextValue(49);
                hideCircleDoneIcons();
                circle6Done.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Turns the erase button and its label to the accent colour. It leaves them that way until
     * another handler calls resetEraseButton.
     */
    public void erraseimage(View view) {
        ImageButton erraseButton = (ImageButton) findViewById(R.id.errasebutton);
        TextView erraseText = (TextView) findViewById(R.id.errasebuttontext);

        erraseButton.setColorFilter(Color.parseColor("#00BCDA"), PorterDuff.Mode.MULTIPLY);
        erraseText.setTextColor(Color.parseColor("#00BCDA"));

        // Shape modes share Dslr_DrawView and get the value 666. "line" mode calls
        // Dslr_Linedraw.enableEraser instead. Any other id only changes the tint.
        if (uniqueId.equals("nature") || uniqueId.equals("hearts") || uniqueId.equals("circle") || uniqueId.equals("randoms") || uniqueId.equals("stars")) {
            Dslr_DrawView.setButtonTextValue(666);
        } else if (uniqueId.equals("line")) {
            Dslr_Linedraw.enableEraser();
        }
    }

    /**
     * Heart picker. heart1btn sends 8, the same value onCreate sets for "hearts", which keeps the
     * initial checkmark on the first heart consistent.
     */
    public void hearts(View view) {
        resetEraseButton();
        switch (view.getId()) {
            case R.id.heart1btn:
                Dslr_DrawView.setButtonTextValue(8);
                hideHeartSelections();
                heart1Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart2btn:
                Dslr_DrawView.setButtonTextValue(6);
                hideHeartSelections();
                heart2Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart3btn:
                Dslr_DrawView.setButtonTextValue(4);
                hideHeartSelections();
                heart3Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart4btn:
                Dslr_DrawView.setButtonTextValue(7);
                hideHeartSelections();
                heart4Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart5btn:
                Dslr_DrawView.setButtonTextValue(26);
                hideHeartSelections();
                heart5Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart6btn:
                Dslr_DrawView.setButtonTextValue(25);
                hideHeartSelections();
                heart6Done.setVisibility(View.VISIBLE);
                return;
            case R.id.heart7btn:
                Dslr_DrawView.setButtonTextValue(5);
                hideHeartSelections();
                heart7Done.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Nature picker with nineteen buttons, each with its own fixed value. nature1btn sends 20,
     * matching onCreate's default for "nature".
     */
    public void nature(View view) {
        resetEraseButton();
        switch (view.getId()) {
            case R.id.nature1btn:
                Dslr_DrawView.setButtonTextValue(20);
                hideNatureSelections();
                nature1Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature2btn:
                Dslr_DrawView.setButtonTextValue(1);
                hideNatureSelections();
                nature2Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature3btn:
                Dslr_DrawView.setButtonTextValue(30);
                hideNatureSelections();
                nature3Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature4btn:
                Dslr_DrawView.setButtonTextValue(28);
                hideNatureSelections();
                nature4Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature5btn:
                Dslr_DrawView.setButtonTextValue(27);
                hideNatureSelections();
                nature5Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature6btn:
                Dslr_DrawView.setButtonTextValue(29);
                hideNatureSelections();
                nature6Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature7btn:
                Dslr_DrawView.setButtonTextValue(39);
                hideNatureSelections();
                nature7Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature8btn:
                Dslr_DrawView.setButtonTextValue(38);
                hideNatureSelections();
                nature8Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature9btn:
                Dslr_DrawView.setButtonTextValue(3);
                hideNatureSelections();
                nature9Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature10btn:
                Dslr_DrawView.setButtonTextValue(9);
                hideNatureSelections();
                nature10Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature11btn:
                Dslr_DrawView.setButtonTextValue(21);
                hideNatureSelections();
                nature11Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature12btn:
                Dslr_DrawView.setButtonTextValue(18);
                hideNatureSelections();
                nature12Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature13btn:
                Dslr_DrawView.setButtonTextValue(24);
                hideNatureSelections();
                nature13Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature14btn:
                Dslr_DrawView.setButtonTextValue(22);
                hideNatureSelections();
                nature14Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature15btn:
                Dslr_DrawView.setButtonTextValue(37);
                hideNatureSelections();
                nature15Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature16btn:
                Dslr_DrawView.setButtonTextValue(40);
                hideNatureSelections();
                nature16Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature17btn:
                Dslr_DrawView.setButtonTextValue(41);
                hideNatureSelections();
                nature17Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature18btn:
                Dslr_DrawView.setButtonTextValue(42);
                hideNatureSelections();
                nature18Done.setVisibility(View.VISIBLE);
                return;
            case R.id.nature19btn:
                Dslr_DrawView.setButtonTextValue(43);
                hideNatureSelections();
                nature19Done.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * The interstitial created in ShowAdSecond. showfb1's delayed check, the listener callbacks
     * and onDestroy all read this field.
     */
    private InterstitialAd ShowSecond;

    /**
     * Shows a cancelable "Please Wait" dialog, then checks the ad once after 4000 ms. The runnable
     * reads ShowSecond when it runs, not when it is posted. So onCreate can call this before
     * ShowAdSecond assigns the field.
     */
    public void showfb1(final Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Ad Loading...");
        progressDialog.setCancelable(true);

        progressDialog.show(); // Display Progress Dialog
        // new Handler() binds to the calling thread's Looper. Called from onCreate, that is the
        // main thread, so the runnable may touch the dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The runnable can outlive the activity. After onDestroy it returns without
                // touching the dialog or the ad.
                if (isDestroyed()) {
                    return;
                }
                // Ad not ready after 4 s: close the dialog and destroy the ad. Ad ready: close the
                // dialog and show it. If onAdLoaded already showed the ad, the ad is shown again
                // here.
                if (ShowSecond == null || !ShowSecond.isAdLoaded()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.destroy();
                } else {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    ShowSecond.show();

                }
            }
        }, 4000);
    }

    /**
     * Creates the interstitial from the fb_interstitial_second string resource and starts loading
     * it. The callbacks report back through the shared progressDialog.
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

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the SDK message, then closes the wait dialog 3000 ms later. The dialog does
                // not close the moment loading fails.
                Log.e("errorr", adError.getErrorMessage());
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
                if (ShowSecond == null || !ShowSecond.isAdLoaded()) {

                } else {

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
     * Setup order matters. unique_id must be read before the size offsets and the mode switch. The
     * offsets must exist before scaleToFit. Dslr_CoomonData.currentBitmap must be non-null when
     * this runs, because scaleToFit reads its size.
     */
    @Override
    @SuppressLint({ "WrongConstant", "ClickableViewAccessibility" })
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_edit);
        // The dialog goes up before the ad is created. The delayed check in showfb1 runs 4 s
        // later, after ShowAdSecond has set ShowSecond.
        showfb1(Dslr_EditActivity.this);
        ShowAdSecond();
        System.gc();
        // Null when the intent carries no "unique_id" extra. The equals calls below would then
        // throw.
        uniqueId = getIntent().getStringExtra("unique_id");
        userImageView = (ImageView) findViewById(R.id.userimageview);


        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainview);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.bottomlayout2);


        drawView = (Dslr_DrawView) findViewById(R.id.animview);
        lineDrawView = (Dslr_Linedraw) findViewById(R.id.animview2);
        natureCatLayout = (RelativeLayout) findViewById(R.id.naturecatlayout);
        heartCatLayout = (RelativeLayout) findViewById(R.id.heartscatlayout);
        circleCatLayout = (RelativeLayout) findViewById(R.id.circlecatlayout);
        starCatLayout = (RelativeLayout) findViewById(R.id.starcatlayout);
        randomCatLayout = (RelativeLayout) findViewById(R.id.randomcatlayout);
        lineCatLayout = (RelativeLayout) findViewById(R.id.linecatlayout);
        moreButton = (TextView) findViewById(R.id.morebtn);
        sizeSeekBar = (SeekBar) findViewById(R.id.seek);

        // horizontal margin in dp, converted to pixels below
        float widthMarginDp = 0.0f;


        // Slider range 0 to 30, starting at 7 to match brushSize. Its listener is attached only at
        // the end of onCreate, so this setProgress does not call SeekBarChangeListener.
        sizeSeekBar.setMax(30);
        sizeSeekBar.setProgress(7);

        // Shape modes reserve 200 dp of height and 10 dp of width and show bottomLayout. "line"
        // reserves 230 dp and 15 dp and shows bottomLayout2. Other ids reserve nothing.
        if (uniqueId.equals("nature") || uniqueId.equals("hearts") || uniqueId.equals("circle") || uniqueId.equals("randoms") || uniqueId.equals("stars")) {
            widthMarginDp = 10.0f;
            bottomLayout.setVisibility(View.VISIBLE);
            heightOffset = (int) (200.0f * getResources().getDisplayMetrics().density);

        } else if (uniqueId.equals("line")) {

            widthMarginDp = 15.0f;
            bottomLayout2.setVisibility(View.VISIBLE);

            heightOffset = (int) (230.0f * getResources().getDisplayMetrics().density);

        }


        // Converts dp to pixels with the screen density. Example: 10 dp at density 3.0 gives 30
        // px, and 200 dp gives 600 px.
        widthOffset = (int) (widthMarginDp * getResources().getDisplayMetrics().density);


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The bitmap must fit within the screen size minus the reserved space. Example: a
        // 1080x2160 screen at density 3.0 in "hearts" mode gives bounds of 1050x1560.
        editedBitmap = scaleToFit(Dslr_CoomonData.currentBitmap, screenWidth - widthOffset, screenHeight - heightOffset);


        moreButton.setOnClickListener(new MoreClickListener());

        // Each mode fills its icon strip, binds and marks its checkmarks and shows its strip.
        // Shape modes also send their starting value to Dslr_DrawView and show drawView. An id
        // with no case skips all of this, and the hide* methods and handlers of any group then
        // meet unbound fields.
        switch (uniqueId) {
            case "hearts":
                loadHeartIcons();
                initHeartDoneIcons();
                Dslr_DrawView.setButtonTextValue(8);
                drawView.setVisibility(View.VISIBLE);
                heartCatLayout.setVisibility(View.VISIBLE);
                natureCatLayout.setVisibility(View.INVISIBLE);
                circleCatLayout.setVisibility(View.INVISIBLE);
                starCatLayout.setVisibility(View.INVISIBLE);
                randomCatLayout.setVisibility(View.INVISIBLE);
                break;
            case "circle":
                loadCircleIcons();
                initCircleDoneIcons();
                Dslr_DrawView.setButtonTextValue(17);
                drawView.setVisibility(View.VISIBLE);
                circleCatLayout.setVisibility(View.VISIBLE);
                randomCatLayout.setVisibility(View.INVISIBLE);
                heartCatLayout.setVisibility(View.INVISIBLE);
                natureCatLayout.setVisibility(View.INVISIBLE);
                starCatLayout.setVisibility(View.INVISIBLE);
                break;
            case "randoms":
                loadRandomIcons();
                initRandomDoneIcons();
                Dslr_DrawView.setButtonTextValue(0);
                drawView.setVisibility(View.VISIBLE);
                randomCatLayout.setVisibility(View.VISIBLE);
                circleCatLayout.setVisibility(View.INVISIBLE);
                heartCatLayout.setVisibility(View.INVISIBLE);
                natureCatLayout.setVisibility(View.INVISIBLE);
                starCatLayout.setVisibility(View.INVISIBLE);
                break;
            case "stars":
                loadStarIcons();
                initStarDoneIcons();
                Dslr_DrawView.setButtonTextValue(33);
                drawView.setVisibility(View.VISIBLE);
                starCatLayout.setVisibility(View.VISIBLE);
                circleCatLayout.setVisibility(View.INVISIBLE);
                heartCatLayout.setVisibility(View.INVISIBLE);
                natureCatLayout.setVisibility(View.INVISIBLE);
                randomCatLayout.setVisibility(View.INVISIBLE);
                break;
            case "nature":
                loadNatureIcons();
                initNatureDoneIcons();
                Dslr_DrawView.setButtonTextValue(20);
                drawView.setVisibility(View.VISIBLE);
                natureCatLayout.setVisibility(View.VISIBLE);
                heartCatLayout.setVisibility(View.INVISIBLE);
                circleCatLayout.setVisibility(View.INVISIBLE);
                starCatLayout.setVisibility(View.INVISIBLE);
                randomCatLayout.setVisibility(View.INVISIBLE);
                break;
            case "line":
                loadLineIcons();
                initLineDoneIcons();
                lineDrawView.setVisibility(View.VISIBLE);
                lineCatLayout.setVisibility(View.VISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);
                drawView.setVisibility(View.INVISIBLE);
                heartCatLayout.setVisibility(View.INVISIBLE);
                natureCatLayout.setVisibility(View.INVISIBLE);
                circleCatLayout.setVisibility(View.INVISIBLE);
                starCatLayout.setVisibility(View.INVISIBLE);
                randomCatLayout.setVisibility(View.INVISIBLE);
                break;
        }
        lineDrawView.setVisibility(View.VISIBLE);
        lineCatLayout.setVisibility(View.VISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        // Listeners are attached only after all views are bound, so a callback cannot fire against
        // a null field while onCreate is running.
        colorSwitch = (SwitchCompat) findViewById(R.id.colorswitchrandom);
        colorChangerButton = (ImageButton) findViewById(R.id.colorchangerbutton);
        lineSizeButton = (ImageButton) findViewById(R.id.linesizebutton);
        colorChangerButton.setOnClickListener(new ColorButtonClickListener());
        colorSwitch.setOnCheckedChangeListener(new RandomColorCheckListener());
        lineSizeButton.setOnClickListener(new LineSizeClickListener());
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        // Shows the fitted bitmap, not the original, so later captures of mainview are taken at
        // screen size.
        userImageView.setImageBitmap(editedBitmap);
    }

    /**
     * The "more" button goes through the confirmation dialog instead of saving directly.
     */
    class MoreClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showSaveDialog();


        }
    }

    /**
     * Captures the on-screen composite into Dslr_CoomonData.currentBitmap, saves it and opens
     * Dslr_Edit_activity. This activity stays on the back stack, unlike in shareImage.
     */
    class SaveClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            imageShared = true;
            Dslr_CoomonData.currentBitmap = captureViewBitmap(findViewById(R.id.mainview));
            saveImageToCache(Dslr_CoomonData.currentBitmap);
            startActivity(new Intent(Dslr_EditActivity.this, Dslr_Edit_activity.class));

        }
    }

    /**
     * Closes the editor without saving.
     */
    class ExitClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }

    /**
     * Toggles the size slider. A white tint under MULTIPLY leaves the icon unchanged, and the
     * accent colour marks the slider as open.
     */
    class LineSizeClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                sizeSeekBar.setVisibility(View.INVISIBLE);
                lineSizeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                return;
            }
            sizeSeekBar.setVisibility(View.VISIBLE);
            lineSizeButton.setColorFilter(Color.parseColor("#00BCDA"), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * Mirrors the switch into useRandomColor, then asks Dslr_Linedraw to rebuild its paint. The
     * picker's OK button also reaches this listener when it turns the switch off.
     */
    class RandomColorCheckListener implements CompoundButton.OnCheckedChangeListener {
        RandomColorCheckListener() {
        }

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            useRandomColor = isChecked;
            Dslr_Linedraw.updatePaint();

        }
    }


    /**
     * Stores every progress change in brushSize, including changes not made by the user, because
     * fromUser is ignored.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        SeekBarChangeListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushSize = progress;
            System.out.println(".....333......." + progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Opens a flower-style colour wheel that starts at the current selectedColor. The colour is
     * only applied when OK is pressed.
     */
    class ColorButtonClickListener implements View.OnClickListener {

        class ColorSelectedListener implements OnColorSelectedListener {
            ColorSelectedListener() {
            }

            /**
             * Does nothing, so moving around the wheel has no effect until OK.
             */
            public void onColorSelected(int selectedColor) {
            }
        }

        ColorButtonClickListener() {
        }

        public void onClick(View v) {
            resetEraseButton();
            ColorPickerDialogBuilder colorDialogBuilder = ColorPickerDialogBuilder.with(context);
            colorDialogBuilder.setTitle("Choose color");
            // The edit-text colour and the initial wheel colour both come from selectedColor, so
            // reopening the picker starts where the last OK left off.
            colorDialogBuilder.setColorEditTextColor(selectedColor);
            colorDialogBuilder.initialColor(selectedColor);
            colorDialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            colorDialogBuilder.density(12);
            colorDialogBuilder.setOnColorSelectedListener(new ColorSelectedListener());
            colorDialogBuilder.setPositiveButton("ok", new ColorPickerOkListener());
            colorDialogBuilder.setNegativeButton("cancel", new ColorPickerCancelListener());
            colorDialogBuilder.build().show();
        }

        /**
         * Cancel keeps selectedColor and useRandomColor as they were.
         */
        class ColorPickerCancelListener implements DialogInterface.OnClickListener {
            ColorPickerCancelListener() {
            }


            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }

        /**
         * Fixes the chosen colour and turns random colour off, both in the field and on the
         * switch.
         */
        class ColorPickerOkListener implements ColorPickerClickListener {

            @Override
            public void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
                selectedColor = color;
                useRandomColor = false;
                // CompoundButton only calls its listener when the state changes. If the switch was
                // on, RandomColorCheckListener runs and calls Dslr_Linedraw.updatePaint. If it was
                // already off, no listener runs and updatePaint is not called here.
                colorSwitch.setChecked(false);
            }
        }


    }

    /**
     * Completion callback for scanFile. It ignores the scanned path and Uri.
     */
    class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompletedListener() {
        }

        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Releases the interstitial and the receiver, deletes the cache directory, and then requests
     * finalization and garbage collection before the framework teardown.
     */
    @Override
    public void onDestroy() {
        if (ShowSecond != null) {
            ShowSecond.destroy();
        }
        // Unregisters adLoadedReceiver from the app-local broadcast manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
        Runtime.getRuntime().gc();
        // Empties the app cache directory every time this activity is destroyed. Nothing in this
        // class writes to it; the saved JPEG is under external storage.
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Random-shape picker. random1btn sends 0, the same starting value onCreate uses for
     * "randoms".
     */
    public void random(View view) {
        resetEraseButton();
        switch (view.getId()) {
            case R.id.random1btn:
                Dslr_DrawView.setButtonTextValue(0);
                hideRandomSelections();
                random1Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random2btn:
                Dslr_DrawView.setButtonTextValue(12);
                hideRandomSelections();
                random2Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random3btn:
                Dslr_DrawView.setButtonTextValue(13);
                hideRandomSelections();
                random3Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random4btn:
                Dslr_DrawView.setButtonTextValue(36);
                hideRandomSelections();
                random4Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random5btn:
                Dslr_DrawView.setButtonTextValue(44);
                hideRandomSelections();
                random5Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random6btn:
                Dslr_DrawView.setButtonTextValue(45);
                hideRandomSelections();
                random6Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random7btn:
                Dslr_DrawView.setButtonTextValue(46);
                hideRandomSelections();
                random7Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random8btn:
                Dslr_DrawView.setButtonTextValue(47);
                hideRandomSelections();
                random8Done.setVisibility(View.VISIBLE);
                return;
            case R.id.random9btn:
                Dslr_DrawView.setButtonTextValue(48);
                hideRandomSelections();
                random9Done.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Clears the strokes or stamps for the current mode and puts back the fitted, unedited bitmap.
     * The accent tint set at the start is turned back to white before the method returns.
     */
    public void resetimage(View view) {
        resetEraseButton();
        ImageButton resetimagebtn = (ImageButton) findViewById(R.id.resetbutton);
        TextView resetimagetext = (TextView) findViewById(R.id.resetbuttontext);

        resetimagebtn.setColorFilter(Color.parseColor("#00BCDA"), PorterDuff.Mode.MULTIPLY);
        resetimagetext.setTextColor(Color.parseColor("#00BCDA"));
        if (uniqueId.equals("nature") || uniqueId.equals("hearts") || uniqueId.equals("circle") || uniqueId.equals("randoms") || uniqueId.equals("stars")) {
            drawView.clearBitmap();
        } else if (uniqueId.equals("line")) {
            lineDrawView.resetDrawing();
        }

        // Runs in every mode, so userImageView shows editedBitmap again even when the id matched
        // neither branch above.
        userImageView.setImageBitmap(editedBitmap);

        resetimagebtn.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        resetimagetext.setTextColor(Color.WHITE);
    }

    /**
     * Reads the "adLoaded" extra, which is false when absent, and prints a line. It changes no
     * state.
     */
    class AdLoadedReceiver extends BroadcastReceiver {
        AdLoadedReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            boolean adLoaded = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            if (adLoaded) {
                boolean wasLoaded = Dslr_EditActivity.this.adLoaded;

            }

        }
    }

    /**
     * Same capture, save and open sequence as SaveClickListener, but it also finishes this
     * activity, so Back does not return to the editor.
     */
    public void shareImage(View shareBtnview) {

        imageShared = true;

        Dslr_CoomonData.currentBitmap = captureViewBitmap(findViewById(R.id.mainview));

        saveImageToCache(Dslr_CoomonData.currentBitmap);

        startActivity(new Intent(Dslr_EditActivity.this, Dslr_Edit_activity.class));
        finish();


    }

    /**
     * Star picker. star1btn sends 33, the value onCreate sets for "stars".
     */
    @SuppressLint("WrongConstant")
    public void star(View view) {
        resetEraseButton();
        switch (view.getId()) {
            case R.id.star1btn:
                Dslr_DrawView.setButtonTextValue(33);
                hideStarSelections();
                star1Done.setVisibility(View.VISIBLE);
                return;
            case R.id.star2btn:
                Dslr_DrawView.setButtonTextValue(10);
                hideStarSelections();
                star2Done.setVisibility(View.VISIBLE);
                return;
            case R.id.star3btn:
                Dslr_DrawView.setButtonTextValue(11);
                hideStarSelections();
                star3Done.setVisibility(View.VISIBLE);
                return;
            case R.id.star4btn:
                Dslr_DrawView.setButtonTextValue(32);
                hideStarSelections();
                star4Done.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }


    /**
     * Puts the erase button and its label back to white. Under MULTIPLY a white filter leaves the
     * icon as drawn.
     */
    public void resetEraseButton() {
        ImageButton erraseButton = (ImageButton) findViewById(R.id.errasebutton);
        TextView erraseText = (TextView) findViewById(R.id.errasebuttontext);

        erraseButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        erraseText.setTextColor(Color.WHITE);
    }

    /**
     * Binds the seven heart checkmarks and shows only the first, matching the first heart's value
     * that onCreate sets.
     */
    @SuppressLint("WrongConstant")
    public void initHeartDoneIcons() {
        heart1Done = (ImageView) findViewById(R.id.heart1btndone);
        heart1Done.setVisibility(View.VISIBLE);
        heart2Done = (ImageView) findViewById(R.id.heart2btndone);
        heart2Done.setVisibility(View.INVISIBLE);
        heart3Done = (ImageView) findViewById(R.id.heart3btndone);
        heart3Done.setVisibility(View.INVISIBLE);
        heart4Done = (ImageView) findViewById(R.id.heart4btndone);
        heart4Done.setVisibility(View.INVISIBLE);
        heart5Done = (ImageView) findViewById(R.id.heart5btndone);
        heart5Done.setVisibility(View.INVISIBLE);
        heart6Done = (ImageView) findViewById(R.id.heart6btndone);
        heart6Done.setVisibility(View.INVISIBLE);
        heart7Done = (ImageView) findViewById(R.id.heart7btndone);
        heart7Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the third brush instead of the first, because brushType starts at 3. The checkmark
     * then agrees with the brush in use before any tap.
     */
    @SuppressLint("WrongConstant")
    public void initLineDoneIcons() {

        line1Done = (ImageView) findViewById(R.id.line1btndone);
        line1Done.setVisibility(View.INVISIBLE);
        line2Done = (ImageView) findViewById(R.id.line2btndone);
        line2Done.setVisibility(View.INVISIBLE);
        line3Done = (ImageView) findViewById(R.id.line3btndone);
        line3Done.setVisibility(View.VISIBLE);
        line4Done = (ImageView) findViewById(R.id.line4btndone);
        line4Done.setVisibility(View.INVISIBLE);
        line5Done = (ImageView) findViewById(R.id.line5btndone);
        line5Done.setVisibility(View.INVISIBLE);
        line6Done = (ImageView) findViewById(R.id.line6btndone);
        line6Done.setVisibility(View.INVISIBLE);
        line7Done = (ImageView) findViewById(R.id.line7btndone);
        line7Done.setVisibility(View.INVISIBLE);


    }

    /**
     * Binds the six circle checkmarks with only the first visible, in step with the starting value
     * 17.
     */
    @SuppressLint("WrongConstant")
    public void initCircleDoneIcons() {
        circle1Done = (ImageView) findViewById(R.id.circle1btndone);
        circle1Done.setVisibility(View.VISIBLE);
        circle2Done = (ImageView) findViewById(R.id.circle2btndone);
        circle2Done.setVisibility(View.INVISIBLE);
        circle3Done = (ImageView) findViewById(R.id.circle3btndone);
        circle3Done.setVisibility(View.INVISIBLE);
        circle4Done = (ImageView) findViewById(R.id.circle4btndone);
        circle4Done.setVisibility(View.INVISIBLE);
        circle5Done = (ImageView) findViewById(R.id.circle5btndone);
        circle5Done.setVisibility(View.INVISIBLE);
        circle6Done = (ImageView) findViewById(R.id.circle6btndone);
        circle6Done.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds all nineteen nature checkmarks with only the first visible, in step with onCreate's
     * starting value 20.
     */
    @SuppressLint("WrongConstant")
    public void initNatureDoneIcons() {
        nature1Done = (ImageView) findViewById(R.id.nature1btndone);
        nature1Done.setVisibility(View.VISIBLE);
        nature2Done = (ImageView) findViewById(R.id.nature2btndone);
        nature2Done.setVisibility(View.INVISIBLE);
        nature3Done = (ImageView) findViewById(R.id.nature3btndone);
        nature3Done.setVisibility(View.INVISIBLE);
        nature4Done = (ImageView) findViewById(R.id.nature4btndone);
        nature4Done.setVisibility(View.INVISIBLE);
        nature5Done = (ImageView) findViewById(R.id.nature5btndone);
        nature5Done.setVisibility(View.INVISIBLE);
        nature6Done = (ImageView) findViewById(R.id.nature6btndone);
        nature6Done.setVisibility(View.INVISIBLE);
        nature7Done = (ImageView) findViewById(R.id.nature7btndone);
        nature7Done.setVisibility(View.INVISIBLE);
        nature8Done = (ImageView) findViewById(R.id.nature8btndone);
        nature8Done.setVisibility(View.INVISIBLE);
        nature9Done = (ImageView) findViewById(R.id.nature9btndone);
        nature9Done.setVisibility(View.INVISIBLE);
        nature10Done = (ImageView) findViewById(R.id.nature10btndone);
        nature10Done.setVisibility(View.INVISIBLE);
        nature11Done = (ImageView) findViewById(R.id.nature11btndone);
        nature11Done.setVisibility(View.INVISIBLE);
        nature12Done = (ImageView) findViewById(R.id.nature12btndone);
        nature12Done.setVisibility(View.INVISIBLE);
        nature13Done = (ImageView) findViewById(R.id.nature13btndone);
        nature13Done.setVisibility(View.INVISIBLE);
        nature14Done = (ImageView) findViewById(R.id.nature14btndone);
        nature14Done.setVisibility(View.INVISIBLE);
        nature15Done = (ImageView) findViewById(R.id.nature15btndone);
        nature15Done.setVisibility(View.INVISIBLE);
        nature16Done = (ImageView) findViewById(R.id.nature16btndone);
        nature16Done.setVisibility(View.INVISIBLE);
        nature17Done = (ImageView) findViewById(R.id.nature17btndone);
        nature17Done.setVisibility(View.INVISIBLE);
        nature18Done = (ImageView) findViewById(R.id.nature18btndone);
        nature18Done.setVisibility(View.INVISIBLE);
        nature19Done = (ImageView) findViewById(R.id.nature19btndone);
        nature19Done.setVisibility(View.INVISIBLE);

    }


}
