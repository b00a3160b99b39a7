package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

// Drawing view holding frame bitmaps, paint and dash-effect state, and random offset helpers.
public class Dslr_DrawView extends View {
    Paint drawPaint;
    Paint strokePaint = new Paint(Paint.DITHER_FLAG);
    Bitmap bitmapFrame1;
    Bitmap bitmapFrame10;
    Bitmap bitmapFrame11;
    Bitmap bitmapFrame12;
    Bitmap bitmapFrame13;
    Bitmap bitmapFrame14;
    Bitmap bitmapFrame15;
    Bitmap bitmapFrame16;
    Bitmap bitmapFrame17;
    Bitmap bitmapFrame18;
    Bitmap bitmapFrame19;
    Bitmap bitmapFrame2;
    Bitmap bitmapFrame20;
    Bitmap bitmapFrame21;
    Bitmap bitmapFrame22;
    Bitmap bitmapFrame23;
    Bitmap bitmapFrame24;
    Bitmap bitmapFrame25;
    Bitmap bitmapFrame26;
    Bitmap bitmapFrame27;
    Bitmap bitmapFrame28;
    Bitmap bitmapFrame29;
    Bitmap bitmapFrame3;
    Bitmap bitmapFrame4;
    Bitmap bitmapFrame5;
    Bitmap bitmapFrame6;
    Bitmap bitmapFrame7;
    Bitmap bitmapFrame8;
    Bitmap bitmapFrame9;
    private Canvas canvas;
    float lastTouchX = 0;
    float lastTouchY = 0;
    int n = 0;
    static int kd1;
    float offsetX;
    float offsetY;
    public static Bitmap canvasBitmap;
    private float alphaLevel;
    private int sampleCount;
    float offset = 0;
    /**
     * Dash intervals alternate on and off lengths: 10 drawn, 20 gap, 30 drawn, 40 gap, repeating
     * every 100 pixels from phase 0.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[]{10, 20, 30, 40}, 0);

    public Dslr_DrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Drawing with this paint outlines shapes rather than filling them, so the dash effect
        // below shows along the edges.
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setPathEffect(dashEffect);

    }

    /**
     * Stores the value in a static field, so every instance of this view shares it.
     */
    public static void setButtonTextValue(int kd){
        System.out.println("Button Text value is :"+kd);
        kd1 = kd;
    }

    // Random value in [0, kdRandom); the helpers below add a fixed base offset.
    public static int randomBelow(int kdRandom) {
        return (int) (Math.random() * kdRandom);
    }

    /**
     * Result lies in [25, 25 + belowX); for belowX 10 that is 25 to 34. A zero argument always
     * returns 25, and a negative one gives values down to the base.
     */
    public static int randomOffset25(int belowX) {
        return (int)(25 + Math.random()*(belowX));
    }

    public static int randomOffset40(int belowX1) {
        return (int)(40 + Math.random()*(belowX1));
    }

    public static int randomOffset20(int belowX2) {
        return (int)(20 + Math.random()*(belowX2));
    }

    public static int randomOffset40Alt(int belowX3) {
        return (int)(40 + Math.random()*(belowX3));
    }

    public static int randomOffset50(int belowX3) {
        return (int)(50 + Math.random()*(belowX3));
    }

    public static int randomOffset50Alt(int belowX4) {
        return (int)(50 + Math.random()*(belowX4));
    }

    public static int randomOffset80(int belowX5) {
        return (int)(80 + Math.random()*(belowX5));
    }

    public static int randomOffset60(int belowX6) {
        return (int)(60 + Math.random()*(belowX6));
    }

    public static int randomOffset30(int belowX7) {
        return (int)(30 + Math.random()*(belowX7));
    }

    /**
     * Requires canvasBitmap to be assigned first, since it is static and never set in this class;
     * clearing it affects all instances.
     */
    public void clearBitmap(){
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        // Forces a redraw so the erased bitmap appears on screen.
        invalidate();
        System.gc();
    }

}
