/*
 * Plain static fields hold state that several screens share: app and folder names, images at each
 * editing stage, saved paths, slider values and picker indices. Any class can read or overwrite
 * them, so the value seen is whatever was written last.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Dslr_CoomonData {

    public static String appNameCamera1 = "DSLR Camera1";
    public static String appNameSpaced = "DSLR Camera";
    public static String appShortName = "DSLR CAM";

    public static String artFolderName = "DSLRArt";
    public static String cameraFolderName = "DSLRCamera";
    public static String galleryFolderName = "DSLRGallery";

    /**
     * Raw list, so element types are not checked and reads need casts.
     */
    public static ArrayList imageList = new ArrayList();


    public static Bitmap overlayBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap frameBitmap;
    public static String imagePath;

    public static Bitmap resultBitmap;
    public static Bitmap currentBitmap;
    public static Bitmap originalBitmap;

    public static ArrayList temperatureColors = new ArrayList();
    public static Bitmap scaledBitmap;
    public static Bitmap outputBitmap;
    public static String savedImagePath;

    /** Where a picture for the crop screen comes from: a camera file or a gallery Uri. */
    public static final int fileSourceType = 1;
    public static final int uriSourceType = 2;
    /**
     * Starts at 0, which matches neither constant above until a screen assigns it.
     */
    public static int sourceType;

    public static int brightnessProgress;
    public static int contrastProgress;

    /**
     * Picker indices start at 0, the first entry of each list.
     */
    public static int frameIndex = 0;
    public static int overlayIndex = 0;
    public static int gradientIndex = 0;


    public static int savedCount;
}
