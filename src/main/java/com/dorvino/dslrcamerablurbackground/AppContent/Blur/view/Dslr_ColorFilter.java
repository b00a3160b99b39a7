/*
 * Each effect becomes a ColorMatrix filter on the ImageView. The matrix is either a raw 20-value
 * array passed to apply, a saturation matrix from saturation, or a per-channel scale plus offset
 * built by tint. Every call replaces the view's current filter, so effects never stack.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects. Each one sets a 4x5 colour matrix as the view's colour filter, so
 * the bitmap itself is left as it is and "original" just clears the filter.
 */
public class Dslr_ColorFilter {

    /**
     * The 20 values are four rows of five, giving red, green, blue and alpha out. Each row weighs
     * R, G, B and A in and adds its last value, and results are clamped to 0..255.
     */
    private static void apply(ImageView view, float[] m) {
        view.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(m)));
    }

    /**
     * A saturation of 0 gives grey, 1 leaves colours unchanged, and values above 1 strengthen
     * them.
     */
    private static void saturation(ImageView view, float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }

    /**
     * Each of R, G and B is multiplied by its factor and shifted by add, and alpha passes through.
     * For example tint(1.2, 1.05, 0.8, 0) turns 100,100,100 into 120,105,80.
     */
    private static float[] tint(float r, float g, float b, float add) {
        return new float[]{r, 0, 0, 0, add, 0, g, 0, 0, add, 0, 0, b, 0, add, 0, 0, 0, 1, 0};
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    // grey
    public static void applyEffect1(ImageView view) {
        saturation(view, 0f);
    }

    // sepia
    public static void applyEffect2(ImageView view) {
        apply(view, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    // negative
    public static void applyEffect3(ImageView view) {
        // Each channel becomes 255 minus itself, so 0 turns into 255 and 200 into 55.
        apply(view, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }

    // warm
    public static void applyEffect4(ImageView view) {
        apply(view, tint(1.2f, 1.05f, 0.8f, 0));
    }

    // cool
    public static void applyEffect5(ImageView view) {
        apply(view, tint(0.8f, 1.0f, 1.25f, 0));
    }

    // strong contrast
    public static void applyEffect6(ImageView view) {
        // Multiplying by 1.6 and subtracting 76 keeps mid grey near the middle (128 gives about
        // 129) while spreading the rest: 50 drops to 4 and 200 rises to 244.
        apply(view, tint(1.6f, 1.6f, 1.6f, -76));
    }

    // bright
    public static void applyEffect7(ImageView view) {
        apply(view, tint(1f, 1f, 1f, 50));
    }

    // faded vintage
    public static void applyEffect8(ImageView view) {
        apply(view, new float[]{0.6f, 0.3f, 0.1f, 0, 30, 0.2f, 0.7f, 0.1f, 0, 20, 0.2f, 0.1f, 0.5f, 0, 10, 0, 0, 0, 1, 0});
    }

    // polaroid
    public static void applyEffect9(ImageView view) {
        apply(view, new float[]{1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0});
    }

    // vivid
    public static void applyEffect10(ImageView view) {
        saturation(view, 2f);
    }

    // muted
    public static void applyEffect11(ImageView view) {
        saturation(view, 0.4f);
    }

    // red
    public static void applyEffect12(ImageView view) {
        apply(view, tint(1.3f, 0.8f, 0.8f, 10));
    }

    // green
    public static void applyEffect13(ImageView view) {
        apply(view, tint(0.8f, 1.3f, 0.8f, 10));
    }

    // blue
    public static void applyEffect14(ImageView view) {
        apply(view, tint(0.8f, 0.8f, 1.3f, 10));
    }

    // purple
    public static void applyEffect15(ImageView view) {
        apply(view, tint(1.2f, 0.7f, 1.3f, 0));
    }

    // kodachrome-like
    public static void applyEffect16(ImageView view) {
        apply(view, new float[]{1.13f, -0.4f, 0.27f, 0, 20, -0.05f, 1.1f, 0.02f, 0, 10, -0.05f, -0.06f, 1.06f, 0, -20, 0, 0, 0, 1, 0});
    }

    // two-strip colour
    public static void applyEffect17(ImageView view) {
        apply(view, new float[]{1.9f, -0.3f, -0.2f, 0, -30, -0.3f, 1.7f, -0.1f, 0, -30, -0.3f, -0.4f, 1.8f, 0, -30, 0, 0, 0, 1, 0});
    }

    // channels swapped
    public static void applyEffect18(ImageView view) {
        // Red and blue trade places: red out reads blue in, blue out reads red in, and green
        // stays.
        apply(view, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    // night
    public static void applyEffect19(ImageView view) {
        apply(view, tint(0.5f, 0.6f, 0.9f, -10));
    }

    // hard black and white
    public static void applyEffect20(ImageView view) {
        // All three outputs get the same weighted sum minus 128, and the weights add to 2. A grey
        // of 64 becomes 0, 128 stays 128, and 192 clamps to 255.
        apply(view, new float[]{0.6f, 1.2f, 0.2f, 0, -128, 0.6f, 1.2f, 0.2f, 0, -128, 0.6f, 1.2f, 0.2f, 0, -128, 0, 0, 0, 1, 0});
    }

    // golden
    public static void applyEffect21(ImageView view) {
        apply(view, tint(1.25f, 1.1f, 0.6f, 15));
    }

    // pastel
    public static void applyEffect22(ImageView view) {
        // Multiplying by 0.7 and adding 70 lifts black to 70 and brings white down to about 248,
        // which narrows the range.
        apply(view, tint(0.7f, 0.7f, 0.7f, 70));
    }
}
