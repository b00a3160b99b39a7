/*
 * Lets the user pick a photo, shows it blurred, and hands a captured, cropped copy of the view to
 * the edit activity through Dslr_CoomonData. Every image load goes through the shared ImageTarget,
 * which keeps a mutable original, blurs it at radius 25, shows the blur and resets the
 * Dslr_TouchImageView state. The blur slider runs BlurTask, which re-blurs the original off the UI
 * thread at the chosen radius and swaps the view's shaders when done. Shape categories and shapes
 * come from parallel resource-id tables that onCreate fills before building the adapters. An
 * interstitial ad is requested on create, behind a cancelable progress dialog.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_ExternalPermition;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_ShapeCatogory_adp;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_Shapes_adp;

import java.io.File;

public class Dslr_ShapeBlurActivity extends Activity implements View.OnClickListener {
    public static int currentCategory;
    public static int[] selectedIconIds = new int[2];
    public static int[][] shapeThumbIds = new int[2][];
    public static int[][] shapeIconIds = new int[2][];
    public static int[][] shapeRawIds = new int[2][];
    public static int[] categoryIconIds = new int[2];
    /**
     * These names are aliases of the arrays above, not copies, so filling or reversing
     * categoryIconIds also changes categoryIcons; the same holds for each pair on the next line.
     */
    public static int[] categoryIcons = categoryIconIds, categorySelectedIcons = selectedIconIds;
    public static int[][] shapeThumbnails = shapeThumbIds, maskResources = shapeIconIds, svgIds = shapeRawIds;
    /**
     * Mutable ARGB_8888 copy of the last loaded image; BlurTask and captureView depend on it, and
     * it stays null until the first load completes.
     */
    public static Bitmap originalBitmap;
    /**
     * Replaced by every blur, both on image load and on each slider release.
     */
    public static Bitmap blurredBitmap;
    public static RecyclerView shapesRecycler;
    public static LinearLayoutManager shapesLayoutManager;
    public static Dslr_Shapes_adp shapesAdapter;
    public static LinearLayoutManager shapeCategoryLayoutManager;
    public static RecyclerView shapeCategoryRecycler;
    public static int screenWidth;
    public static int imageWidth;
    public static int imageHeight;
    public static Dslr_TouchImageView imageView, touchImageView;
    static SeekBar blurSeekBar;
    static CheckBox borderCheckBox;
    /**
     * Scratch values for blurBitmapSoftware, held as static fields rather than locals.
     */
    private static int[] stackEntry;
    private static int kernelWeight;
    private static int tempPixel;
    Dslr_ShapeCatogory_adp categoryAdapter;
    public String selectedSource;
    public ProgressDialog loadingDialog;
    float scale;
    LinearLayout loaderView;
    TextView blurText;
    ProgressDialog saveDialog;
    LinearLayout blurView;
    ImageButton newButton;
    ImageButton saveButton;
    /**
     * Request codes that onActivityResult compares against to choose the camera or gallery loader.
     */
    private int requestCamera = 0x0;
    private int requestGallery = 0x1;
    private ProgressDialog progressDialog;
    /**
     * Built once per activity instance, with a millisecond timestamp as the name under the
     * external storage root; photoUri points at it for loadCapturedPhoto.
     */
    File photoFile = new File(Environment.getExternalStorageDirectory().getPath(),
            (System.currentTimeMillis()) + ".jpg");
    Uri photoUri = Uri.fromFile(photoFile);
    /**
     * One shared target for the default, gallery and camera loads; Glide clears any earlier
     * request on a target it is given again, so a new load replaces a pending one. The 512 by 512
     * size is passed to Glide as the requested bitmap size.
     */
    private com.bumptech.glide.request.target.SimpleTarget imageTarget = new ImageTarget(512, 512);
    private InterstitialAd ShowSecond;

    public Dslr_ShapeBlurActivity() {
        String myFile = Environment.getExternalStorageDirectory().getPath() + "DSLR Camera";
    }

    /**
     * Returns a new bitmap and leaves the input as it is. Uses RenderScript's intrinsic Gaussian
     * blur where the platform provides it, and the software stack blur otherwise.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurriness) {
        Bitmap originalBitmap = Bitmap.createBitmap(bitmap);
        Bitmap blurredBitmap = Bitmap.createBitmap(originalBitmap);
        // ScriptIntrinsicBlur exists from API level 17 onward.
        if (Build.VERSION.SDK_INT >= 17) {
            RenderScript rs = RenderScript.create(context);
            final ScriptIntrinsicBlur intrinsicBlurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation allIn = Allocation.createFromBitmap(rs, originalBitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, blurredBitmap);
            // The intrinsic accepts radii above 0 and up to 25; callers here pass 25 or the slider
            // value, which is 1 to 25.
            intrinsicBlurScript.setRadius(blurriness);
            intrinsicBlurScript.setInput(allIn);
            intrinsicBlurScript.forEach(allOut);
            // forEach wrote into the output allocation; copyTo moves those pixels into
            // blurredBitmap.
            allOut.copyTo(blurredBitmap);
            // Destroying the context releases the script and allocations made with it.
            rs.destroy();
        } else {
            blurredBitmap = blurBitmapSoftware(bitmap, blurriness);
        }

        return blurredBitmap;
    }

    // Software stack blur, used where RenderScript's intrinsic blur is unavailable
    public static Bitmap blurBitmapSoftware(Bitmap sentBitmap, int radius) {
        // The work is done on a mutable copy with the source's config, so the input is never
        // changed; the copy is made even when a radius below 1 returns null.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return (null);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Packed ARGB ints row by row, so pixel (x, y) sits at index y * w + x.
        int[] pix = new int[w * h];
        Log.e("pix", w + " " + h + " " + pix.length);
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window length; for radius 2 it covers 5 pixels.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        // Holds the clamped index of the pixel entering the window, per column in the first pass
        // and per row offset in the second. It is sized to the longer side so both passes fit, and
        // it is filled only on the first row or column and reused after that.
        int[] vmin = new int[Math.max(w, h)];
        // divsum is the sum of the triangular weights. For radius 2 the weights are 1,2,3,2,1, so
        // divsum = 3 * 3 = 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        // dv[i] = i / divsum maps a weighted channel sum straight to its average. Sums never
        // exceed 255 * divsum, so the table covers every value.
        for (i = 0; i < 256 * divsum; dv[i] = (i / divsum), i++) ;
        yw = yi = 0;
        // Ring buffer of the div RGB entries in the current window; stackpointer marks the centre
        // slot.
        int[][] stack = new int[div][3];
        int stackpointer, stackstart, rbs;
        int rOutsum, gOutsum, bOutsum, rInsum, gInsum, bInsum;
        int r1 = radius + 1;
        // Horizontal pass: blurs each row into the r, g and b arrays.
        for (y = 0; y < h; y++) {
            rInsum = gInsum = bInsum = rsum = gsum = bsum = 0;
            rOutsum = gOutsum = bOutsum = 0;
            // Primes the window for x = 0. Positions left of column 0 repeat column 0 and
            // positions right of wm repeat column wm. The weight is r1 - |i|, so radius 2 gives
            // 1,2,3,2,1. The out-sums hold the centre and the left half, and the in-sums hold the
            // right half.
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rInsum += sir[0];
                    gInsum += sir[1];
                    bInsum += sir[2];
                } else {
                    rOutsum += sir[0];
                    gOutsum += sir[1];
                    bOutsum += sir[2];
                }
            }
            for (x = 0, stackpointer = radius; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // Moving right takes one unit of weight off every pixel at or left of the centre.
                // Subtracting the out-sum does exactly that, then the oldest entry drops out of
                // the out-sum.
                rsum -= rOutsum;
                gsum -= gOutsum;
                bsum -= bOutsum;
                // Adding div keeps the modulo non-negative; this slot holds the leftmost pixel and
                // is overwritten with the incoming one.
                stackEntry = stack[(stackpointer - radius + div) % div];
                rOutsum -= stackEntry[0];
                gOutsum -= stackEntry[1];
                bOutsum -= stackEntry[2];
                if (y == 0) {
                    // The incoming column is x + radius + 1, clamped to the last column. Example:
                    // w = 10, radius 2, x = 8 gives min(11, 9) = 9.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                tempPixel = pix[yw + vmin[x]];
                stackEntry[0] = (tempPixel & 0xff0000) >> 16;
                stackEntry[1] = (tempPixel & 0x00ff00) >> 8;
                stackEntry[2] = (tempPixel & 0x0000ff);
                rInsum += stackEntry[0];
                gInsum += stackEntry[1];
                bInsum += stackEntry[2];
                // Adding the in-sum gives every right-half pixel, the new one included, one more
                // unit of weight.
                rsum += rInsum;
                gsum += gInsum;
                bsum += bInsum;
                // The new centre entry moves from the in-sum to the out-sum, ready for the next
                // step.
                stackpointer = (stackpointer + 1) % div;
                stackEntry = stack[(stackpointer) % div];
                rOutsum += stackEntry[0];
                gOutsum += stackEntry[1];
                bOutsum += stackEntry[2];
                rInsum -= stackEntry[0];
                gInsum -= stackEntry[1];
                bInsum -= stackEntry[2];
                yi++;
            }
            yw += w;
        }
        // Vertical pass: blurs each column of r, g and b and writes the result back into pix.
        for (x = 0; x < w; x++) {
            bInsum = gInsum = rInsum = bOutsum = gOutsum = rOutsum = bsum = gsum = rsum = 0;
            // yp starts radius rows above the top, and Math.max(0, yp) clamps those rows to row 0.
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                stackEntry = stack[i + radius];
                stackEntry[0] = r[yi];
                stackEntry[1] = g[yi];
                stackEntry[2] = b[yi];
                kernelWeight = r1 - Math.abs(i);
                rsum += r[yi] * kernelWeight;
                gsum += g[yi] * kernelWeight;
                bsum += b[yi] * kernelWeight;
                if (i > 0) {
                    rInsum += stackEntry[0];
                    gInsum += stackEntry[1];
                    bInsum += stackEntry[2];
                } else {
                    rOutsum += stackEntry[0];
                    gOutsum += stackEntry[1];
                    bOutsum += stackEntry[2];
                }
                // yp stops advancing once i reaches hm, so window rows past the bottom repeat the
                // last row. Example: h = 2, radius 3 reads rows 0,0,0,0,1,1,1.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // Keeps each pixel's own alpha byte and replaces only RGB with the averaged
                // channels.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= rOutsum;
                gsum -= gOutsum;
                bsum -= bOutsum;
                stackEntry = stack[(stackpointer - radius + div) % div];
                rOutsum -= stackEntry[0];
                gOutsum -= stackEntry[1];
                bOutsum -= stackEntry[2];
                if (x == 0) {
                    // The offset of incoming row y + r1, clamped to the last row, is computed in
                    // column 0 only and reused by every later column.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                tempPixel = x + vmin[y];
                stackEntry[0] = r[tempPixel];
                stackEntry[1] = g[tempPixel];
                stackEntry[2] = b[tempPixel];
                rInsum += stackEntry[0];
                gInsum += stackEntry[1];
                bInsum += stackEntry[2];
                rsum += rInsum;
                gsum += gInsum;
                bsum += bInsum;
                stackpointer = (stackpointer + 1) % div;
                stackEntry = stack[stackpointer];
                rOutsum += stackEntry[0];
                gOutsum += stackEntry[1];
                bOutsum += stackEntry[2];
                rInsum -= stackEntry[0];
                gInsum -= stackEntry[1];
                bInsum -= stackEntry[2];
                yi += w;
            }
        }
        Log.e("pix", w + " " + h + " " + pix.length);
        // Writes the blurred pixels into the mutable copy that is returned.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return (bitmap);
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * Returns null when every pixel of the rendered view is fully transparent.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return cropToAlphaBounds(bitmap);
    }

    /**
     * Ignores the intent and loads the file behind photoUri, which was fixed when the activity was
     * created.
     */
    private void loadCapturedPhoto(Intent intent) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(photoUri);
        requestBuilder.into(imageTarget);
    }

    /**
     * The chosen image's Uri arrives as the result intent's data; the decoded bitmap ends up in
     * ImageTarget.onResourceReady.
     */
    private void loadGalleryPhoto(Intent intent) {
        Uri uri = intent.getData();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.into(imageTarget);
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), this.requestGallery);
    }

    /**
     * Only two entries exist; SourceDialogListener matches them by their exact text, so renaming
     * one here means changing it there too.
     */
    private void showImageSourceDialog() {
        final CharSequence[] items = {"Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new SourceDialogListener(items));
        builder.show();
    }

    /**
     * Fills three parallel tables per category, with 9 shapes in category 0 and 16 in category 1.
     * Index k of the thumb, icon and raw tables describes the same shape, so any new shape must be
     * added at the same index in all three. Each table is then reversed in place; because all
     * three are reversed together, the pairing still holds. After this, index 0 of category 0 is
     * simple9, a_22 and b_22, and categoryIconIds[0] is the complex icon. onCreate runs this
     * before the adapters are built.
     */
    private void initShapeResources() {
        categoryIconIds[0] = R.drawable.simple;
        categoryIconIds[1] = R.drawable.complex;

        selectedIconIds[0] = R.drawable.simple_selected;
        selectedIconIds[1] = R.drawable.complex_selected;

        shapeThumbIds[0] = new int[9];
        shapeIconIds[0] = new int[9];
        shapeRawIds[0] = new int[9];

        shapeThumbIds[1] = new int[16];
        shapeIconIds[1] = new int[16];
        shapeRawIds[1] = new int[16];

        shapeThumbIds[0][0] = R.drawable.simple1;
        shapeThumbIds[0][1] = R.drawable.simple2;
        shapeThumbIds[0][2] = R.drawable.simple3;
        shapeThumbIds[0][3] = R.drawable.simple4;
        shapeThumbIds[0][4] = R.drawable.simple5;
        shapeThumbIds[0][5] = R.drawable.simple6;
        shapeThumbIds[0][6] = R.drawable.simple7;
        shapeThumbIds[0][7] = R.drawable.simple8;
        shapeThumbIds[0][8] = R.drawable.simple9;

        shapeThumbIds[1][0] = R.drawable.complex1;
        shapeThumbIds[1][1] = R.drawable.complex2;
        shapeThumbIds[1][2] = R.drawable.complex3;
        shapeThumbIds[1][3] = R.drawable.complex4;
        shapeThumbIds[1][4] = R.drawable.complex5;
        shapeThumbIds[1][5] = R.drawable.complex6;
        shapeThumbIds[1][6] = R.drawable.complex7;
        shapeThumbIds[1][7] = R.drawable.complex8;
        shapeThumbIds[1][8] = R.drawable.complex9;
        shapeThumbIds[1][9] = R.drawable.complex10;
        shapeThumbIds[1][10] = R.drawable.complex11;
        shapeThumbIds[1][11] = R.drawable.complex12;
        shapeThumbIds[1][12] = R.drawable.complex13;
        shapeThumbIds[1][13] = R.drawable.complex14;
        shapeThumbIds[1][14] = R.drawable.complex15;
        shapeThumbIds[1][15] = R.drawable.complex16;

        shapeIconIds[0][0] = R.drawable.a_1;
        shapeIconIds[0][1] = R.drawable.a_3;
        shapeIconIds[0][2] = R.drawable.a_4;
        shapeIconIds[0][3] = R.drawable.a_2;
        shapeIconIds[0][4] = R.drawable.a_5;
        shapeIconIds[0][5] = R.drawable.a_6;
        shapeIconIds[0][6] = R.drawable.a_7;
        shapeIconIds[0][7] = R.drawable.a_9;
        shapeIconIds[0][8] = R.drawable.a_22;

        shapeIconIds[1][0] = R.drawable.a_11;
        shapeIconIds[1][1] = R.drawable.a_8;
        shapeIconIds[1][2] = R.drawable.a_25;
        shapeIconIds[1][3] = R.drawable.a_10;
        shapeIconIds[1][4] = R.drawable.a_14;
        shapeIconIds[1][5] = R.drawable.a_12;
        shapeIconIds[1][6] = R.drawable.a_13;
        shapeIconIds[1][7] = R.drawable.a_15;
        shapeIconIds[1][8] = R.drawable.a_17;
        shapeIconIds[1][9] = R.drawable.a_24;
        shapeIconIds[1][10] = R.drawable.a_16;
        shapeIconIds[1][11] = R.drawable.a_18;
        shapeIconIds[1][12] = R.drawable.a_19;
        shapeIconIds[1][13] = R.drawable.a_20;
        shapeIconIds[1][14] = R.drawable.a_23;
        shapeIconIds[1][15] = R.drawable.a_21;

        shapeRawIds[0][0] = R.raw.b_1;
        shapeRawIds[0][1] = R.raw.b_3;
        shapeRawIds[0][2] = R.raw.b_4;
        shapeRawIds[0][3] = R.raw.b_2;
        shapeRawIds[0][4] = R.raw.b_5;
        shapeRawIds[0][5] = R.raw.b_6;
        shapeRawIds[0][6] = R.raw.b_7;
        shapeRawIds[0][7] = R.raw.b_9;
        shapeRawIds[0][8] = R.raw.b_22;

        shapeRawIds[1][0] = R.raw.b_11;
        shapeRawIds[1][1] = R.raw.b_8;
        shapeRawIds[1][2] = R.raw.b_25;
        shapeRawIds[1][3] = R.raw.b_10;
        shapeRawIds[1][4] = R.raw.b_14;
        shapeRawIds[1][5] = R.raw.b_12;
        shapeRawIds[1][6] = R.raw.b_13;
        shapeRawIds[1][7] = R.raw.b_15;
        shapeRawIds[1][8] = R.raw.b_17;
        shapeRawIds[1][9] = R.raw.b_24;
        shapeRawIds[1][10] = R.raw.b_16;
        shapeRawIds[1][11] = R.raw.b_18;
        shapeRawIds[1][12] = R.raw.b_19;
        shapeRawIds[1][13] = R.raw.b_20;
        shapeRawIds[1][14] = R.raw.b_23;
        shapeRawIds[1][15] = R.raw.b_21;

        reverseArray(shapeThumbIds[0]);
        reverseArray(shapeThumbIds[1]);

        reverseArray(shapeIconIds[0]);
        reverseArray(shapeRawIds[0]);
        reverseArray(shapeIconIds[1]);
        reverseArray(shapeRawIds[1]);

        reverseArray(categoryIconIds);
        reverseArray(selectedIconIds);
    }

    /**
     * The bounds start inverted, so the first pixel with any alpha sets all four of them. If none
     * is found, right stays below left and null is returned. Example: if only (3, 5) is opaque,
     * the result is the 1x1 region at (3, 5). Each pixel is read with getPixel.
     */
    public Bitmap cropToAlphaBounds(Bitmap bitmap) {
        int leftmostCrop = bitmap.getWidth();
        int topCrop = bitmap.getHeight();
        int rightmostCrop = -1;
        int bottomCrop = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0)                // pixel is not 100% transparent
                {
                    if (x < leftmostCrop) leftmostCrop = x;
                    if (x > rightmostCrop) rightmostCrop = x;
                    if (y < topCrop) topCrop = y;
                    if (y > bottomCrop) bottomCrop = y;
                }
            }
        }

        if ((rightmostCrop < leftmostCrop) || (bottomCrop < topCrop)) return null;

        return Bitmap.createBitmap(bitmap, leftmostCrop, topCrop, rightmostCrop - leftmostCrop + 1, bottomCrop - topCrop + 1);
    }

    /**
     * Swaps in place from both ends; for odd lengths the middle stays put, so with 9 entries index
     * 4 is unchanged.
     */
    public void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    /**
     * Gives the screen an image before the user picks one, through the same target as user picks.
     */
    public void loadDefaultImage() {
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.me)
                .into(imageTarget);
    }

    /**
     * Cancelled or failed results are dropped before the request code is checked; any other code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == requestGallery) {
            loadGalleryPhoto(data);
        } else if (requestCode == requestCamera) {
            loadCapturedPhoto(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Save shows a non-cancelable dialog and posts SaveAndOpenEditor 2000 ms later. That
        // runnable checks whether the dialog is still showing before it captures the view.
        switch (v.getId()) {
            case R.id.newBtn:
                showImageSourceDialog();

                break;
            case R.id.saveBtn:

                saveDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
                saveDialog.setMessage("Please Wait..");
                saveDialog.show();
                new Handler().postDelayed(new SaveAndOpenEditor(), 2000);
                saveDialog.setCancelable(false);

                break;
        }
    }


    /**
     * Must run before ShowAdSecond, whose listener dismisses progressDialog and so expects it to
     * exist.
     */
    public void showfb1(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Ad Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * On a load error the dialog closes after 3000 ms. On load it closes at once and the ad is
     * shown, but only if the ad reports itself as loaded.
     */
    private void ShowAdSecond() {
        ShowSecond = new InterstitialAd(Dslr_ShapeBlurActivity.this, getString(R.string.fb_interstitial_second));

        ShowSecond.loadAd();


        ShowSecond.setAdListener(new InterstitialAdListener() {
            @Override

            public void onError(Ad ad, AdError adError) {
                Log.e("errorr", adError.getErrorMessage());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }, 3000);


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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }
        });
    }

    /**
     * Resource tables are filled before setContentView and before the adapters are created. The
     * slider and its listener are set up before loadDefaultImage starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShapeResources();
        setContentView(R.layout.dslr_shape_blur_activity);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        showfb1(this);
        ShowAdSecond();

        // Both static fields refer to the same view.
        touchImageView = imageView = (Dslr_TouchImageView) findViewById(R.id.imageView);

        newButton = (ImageButton) findViewById(R.id.newBtn);
        saveButton = (ImageButton) findViewById(R.id.saveBtn);

        newButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        loaderView = (LinearLayout) findViewById(R.id.loader);

        blurView = (LinearLayout) findViewById(R.id.blur_view);
        blurText = (TextView) findViewById(R.id.blur_text);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        shapeCategoryRecycler = (RecyclerView) findViewById(R.id.shapeCategory);
        shapesRecycler = (RecyclerView) findViewById(R.id.shapes);

        shapeCategoryRecycler.hasFixedSize();
        shapesRecycler.hasFixedSize();

        categoryAdapter = new Dslr_ShapeCatogory_adp(this, shapeCategoryRecycler);
        shapesAdapter = new Dslr_Shapes_adp(this, shapesRecycler);

        // Both strips lay out horizontally in reverse order and stack from the end.
        shapeCategoryLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        shapeCategoryLayoutManager.setStackFromEnd(true);

        shapeCategoryRecycler.setLayoutManager(shapeCategoryLayoutManager);
        shapeCategoryRecycler.setAdapter(categoryAdapter);

        shapesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        shapesLayoutManager.setStackFromEnd(true);

        shapesRecycler.setLayoutManager(shapesLayoutManager);
        shapesRecycler.setAdapter(shapesAdapter);

        borderCheckBox = (CheckBox) findViewById(R.id.border);
        borderCheckBox.setOnClickListener(new BorderClickListener());

        blurSeekBar = (SeekBar) findViewById(R.id.blurrinessSeekBar);
        // Progress is set while the default max is still in place and before the listener is
        // attached, so the initial 24 never reaches onProgressChanged; after setMax the range is 0
        // to 24.
        blurSeekBar.setProgress(24);
        blurSeekBar.setMax(24);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));

        loadDefaultImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onResumeAction(this);
    }

    private void onResumeAction(Context context) {


    }

    public void onEditorLaunched() {
    }

    class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final Dslr_ShapeBlurActivity activity;

        BlurSeekBarListener(Dslr_ShapeBlurActivity activity) {
            this.activity = activity;
        }

        /**
         * Progress 0 to 24 becomes a blur radius of 1 to 25, within the intrinsic blur's accepted
         * range; the label shows the raw progress.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            imageView.blurriness = progress + 1;
            activity.blurText.setText("" + progress);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            activity.blurView.setVisibility(View.VISIBLE);
        }

        /**
         * The blur is recomputed only when the thumb is released, not on every progress change.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            activity.blurView.setVisibility(View.INVISIBLE);

            // Passing a String[] as the varargs array keeps its runtime type, so the (String[])
            // cast in doInBackground succeeds.
            new BlurTask(Dslr_ShapeBlurActivity.this).execute(new String[0]);
        }
    }

    class BorderClickListener implements View.OnClickListener {


        BorderClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Only forces a redraw; nothing is changed here.
            imageView.invalidate();
        }
    }

    /**
     * Runs the blur on a background thread and swaps the view's shader and bitmap on the UI thread
     * afterwards. originalBitmap must already be set by ImageTarget before it runs.
     */
    private class BlurTask extends AsyncTask<Object, Integer, Object> {

        final Dslr_ShapeBlurActivity activity;

        private BlurTask(Dslr_ShapeBlurActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return blurInBackground((String[]) objects);
        }

        /**
         * Reads imageView.blurriness when the task starts rather than when it was queued, and
         * replaces the static blurredBitmap. The returned text is only handed on to onPostExecute.
         */
        public String blurInBackground(String... urls) {
            Dslr_ShapeBlurActivity.blurredBitmap = Dslr_ShapeBlurActivity.blurBitmap(activity
                    .getApplicationContext(), Dslr_ShapeBlurActivity.originalBitmap, imageView.blurriness);
            return "this string is passed to onPostExecute";
        }

        /**
         * The loader stays visible until applyBlurResult hides it.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activity.loaderView.setVisibility(LinearLayout.VISIBLE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Object o) {
            applyBlurResult((String) o);
        }

        @SuppressLint("WrongConstant")
        public void applyBlurResult(String result) {
            super.onPostExecute(result);
            // shader2 always wraps the newest blur, with edges clamped, before the branch below
            // picks the shader.
            imageView.shader2 = new BitmapShader(Dslr_ShapeBlurActivity.blurredBitmap, Shader
                    .TileMode
                    .CLAMP, Shader.TileMode.CLAMP);
            Bitmap bitmapToShow = null;
            // When imageView.blurredShown is set, the view shows the blurred bitmap and paints with
            // shader1. Otherwise it shows the original and paints with shader2, which wraps the
            // new blur.
            if (imageView.blurredShown) {
                imageView.paint.setShader(imageView.shader1);
                bitmapToShow = Dslr_ShapeBlurActivity.blurredBitmap;
            } else {
                imageView.paint.setShader(imageView.shader2);
                bitmapToShow = Dslr_ShapeBlurActivity.originalBitmap;
            }

            imageView.setImageBitmap(bitmapToShow);
            imageView.invalidate();
            activity.loaderView.setVisibility(LinearLayout.INVISIBLE);
        }

    }

    /**
     * Does nothing if the save dialog was already dismissed before the delay ran out. Otherwise it
     * captures the image view, cropped to its non-transparent area, into Dslr_CoomonData for the
     * editor to read.
     */
    class SaveAndOpenEditor implements Runnable {
        @Override
        public void run() {
            if (saveDialog.isShowing()) {
                saveDialog.dismiss();
                Dslr_CoomonData.originalBitmap = captureView(imageView);
                startActivity(new Intent(Dslr_ShapeBlurActivity.this, Dslr_Edit_activity.class));
                onEditorLaunched();
            }
        }
    }

    class SourceDialogListener implements DialogInterface.OnClickListener {
        final CharSequence[] items;

        SourceDialogListener(CharSequence[] items) {
            this.items = items;
        }

        @Override
        public void onClick(DialogInterface dialog, int item) {
            // Permission is checked on every choice, Cancel included. The gallery opens only when
            // the check returns true, though the selection is recorded either way.
            boolean result = Dslr_ExternalPermition.checkPermission(Dslr_ShapeBlurActivity.this);
            if (items[item].equals("Choose from Gallery")) {
                selectedSource = "Choose from Gallery";
                if (result) openGallery();
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Receives every decoded bitmap, whether from the default image, the gallery or the camera
     * file, on the main thread.
     */
    class ImageTarget extends SimpleTarget<Bitmap> {
        ImageTarget(int width, int height) {
            super(width, height);
        }

        @Override
        public void onResourceReady(Bitmap bm, @Nullable Transition<? super Bitmap> transition) {
            imageView.shapeCentre = new PointF(-5000, -5000);
            // originalBitmap has to be assigned before blurBitmap is called, because the blur call
            // reads this static field.
            originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
            int minWH = Math.min(imageWidth, imageHeight);
            // scale changes only for small images, for example a 512-pixel short side gives 0.5;
            // otherwise it keeps its previous value, which is 0 before any small image.
            if (minWH < 1024) scale = (float) minWH / 1024;
            // The first blur always uses radius 25, the maximum, whatever the slider shows.
            Dslr_ShapeBlurActivity.blurredBitmap = Dslr_ShapeBlurActivity.blurBitmap(
                    Dslr_ShapeBlurActivity.this.getApplicationContext(), Dslr_ShapeBlurActivity
                            .originalBitmap, 25);
            imageView.setImageBitmap(Dslr_ShapeBlurActivity.blurredBitmap);
            // A one-byte-per-pixel mask exactly the size of the image, rebuilt on every load.
            imageView.maskContainer = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config
                    .ALPHA_8);
            imageView.hover = false;
            // Refreshes the shape strip and resets the view's state, then redraws it with the new
            // image.
            shapesAdapter.notifyDataSetChanged();
            imageView.init();
            imageView.lastPosIndex = -1;
            imageView.invalidate();
        }
    }
}
