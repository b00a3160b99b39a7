package com.dorvino.dslrcamerablurbackground.AppContent.Blur.view;

/**
 * One RGB entry of the temperature table that the Adjust screen scales the preview channels by.
 */
public class Dslr_Adjust_model_data {
    /**
     * The fields are public and mutable, and the getters return the same values.
     */
    public int r;
    public int g;
    public int b;

    public Dslr_Adjust_model_data(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int getRed() {
        return this.r;
    }

    public int getGreen() {
        return this.g;
    }

    public int getBlue() {
        return this.b;
    }
}
