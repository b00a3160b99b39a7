/*
 * Builds the text dialog's typefaces from font files under assets/fonts. Fonts 0 to 11 each load
 * one named file. Fonts 12 to 23 take the matching font 0 to 11 and ask Typeface.create for the
 * bold italic style. Nothing is cached, so every call reads the asset again and returns a new
 * Typeface.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's fonts, read from assets/fonts (copies of the DejaVu fonts). Fonts 12 to 23 are
 * fonts 0 to 11 drawn in bold italic.
 */
public class Dslr_ChooseFont {

    /**
     * The name plus ".ttf" must match a file in assets/fonts. For example, "DejaVuSerif" reads
     * fonts/DejaVuSerif.ttf.
     */
    private static Typeface font(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    /**
     * Fonts 0 to 11 map each index to one file. The index order is what the dialog's choices
     * depend on, so reordering the files changes which font each choice gives.
     */
    public static Typeface getFont0(Context context) {
        return font(context, "DejaVuSans-ExtraLight");
    }

    public static Typeface getFont1(Context context) {
        return font(context, "DejaVuSansMono");
    }

    public static Typeface getFont2(Context context) {
        return font(context, "DejaVuSansMono-Bold");
    }

    public static Typeface getFont3(Context context) {
        return font(context, "DejaVuSansMono-Oblique");
    }

    public static Typeface getFont4(Context context) {
        return font(context, "DejaVuSansMono-BoldOblique");
    }

    public static Typeface getFont5(Context context) {
        return font(context, "DejaVuSerif");
    }

    public static Typeface getFont6(Context context) {
        return font(context, "DejaVuSerif-Bold");
    }

    public static Typeface getFont7(Context context) {
        return font(context, "DejaVuSerif-Italic");
    }

    public static Typeface getFont8(Context context) {
        return font(context, "DejaVuSerif-BoldItalic");
    }

    public static Typeface getFont9(Context context) {
        return font(context, "DejaVuSerifCondensed");
    }

    public static Typeface getFont10(Context context) {
        return font(context, "DejaVuSerifCondensed-Bold");
    }

    public static Typeface getFont11(Context context) {
        return font(context, "DejaVuSerifCondensed-Italic");
    }

    /**
     * Font 12 and the fonts after it load their base file again through getFont0 to getFont11,
     * then apply BOLD_ITALIC. Font 12 is font 0 restyled, and font 23 is font 11 restyled.
     */
    public static Typeface getFont12(Context context) {
        return Typeface.create(getFont0(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont13(Context context) {
        return Typeface.create(getFont1(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont14(Context context) {
        // Font 14 starts from a file that is already bold, and font 16 from one that is already
        // bold oblique, so the requested style may add little to them.
        return Typeface.create(getFont2(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont15(Context context) {
        return Typeface.create(getFont3(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont16(Context context) {
        return Typeface.create(getFont4(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont17(Context context) {
        // Fonts 17 to 23 restyle the serif faces in the same order as fonts 5 to 11.
        return Typeface.create(getFont5(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont18(Context context) {
        return Typeface.create(getFont6(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont19(Context context) {
        return Typeface.create(getFont7(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont20(Context context) {
        return Typeface.create(getFont8(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont21(Context context) {
        return Typeface.create(getFont9(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont22(Context context) {
        return Typeface.create(getFont10(context), Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont23(Context context) {
        return Typeface.create(getFont11(context), Typeface.BOLD_ITALIC);
    }
}
