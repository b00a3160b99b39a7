/*
 * Builds random shaders sized to a canvas point. Linear gradients run corner to corner, while
 * radial and sweep gradients use a random centre. Each shader gets 3 to 15 fully saturated random
 * colours, and the linear and radial ones also get a random tile mode. The Context argument is not
 * kept.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class Dslr_Gradient {
    private Point canvasSize;
    private Random random = new Random();

    public Dslr_Gradient(Context context, Point canvas) {
        this.canvasSize = canvas;
    }


    public int[] randomColors() {
        // nextInt(13) yields 0..12, so the count is 3..15, always at least the two colours a
        // gradient needs.
        int count = this.random.nextInt(13) + 3;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = randomColor();
        }
        return result;
    }


    public int randomColor() {
        // Hue is 0..360 inclusive, with full saturation, value and alpha; 360 and 0 give the same
        // red.
        return Color.HSVToColor(255, new float[]{(float) this.random.nextInt(361), 1.0f, 1.0f});
    }


    public LinearGradient createLinearGradient() {
        // Runs from (0,0) to (x,y); null positions spread the colours evenly.
        return new LinearGradient(0.0f, 0.0f, (float) this.canvasSize.x, (float) this.canvasSize.y, randomColors(), null, randomTileMode());
    }


    public RadialGradient createRadialGradient() {
        // Canvas x and y must be positive, because nextInt throws on a bound of 0 or less. The
        // radius is 1..x, since RadialGradient throws on a radius of 0.
        return new RadialGradient((float) this.random.nextInt(this.canvasSize.x), (float) this.random.nextInt(this.canvasSize.y), (float) (this.random.nextInt(this.canvasSize.x) + 1), randomColors(), null, randomTileMode());
    }


    public Shader.TileMode randomTileMode() {
        // The three modes are equally likely.
        switch (this.random.nextInt(3)) {
            case 0:
                return Shader.TileMode.CLAMP;
            case 1:
                return Shader.TileMode.MIRROR;
            default:
                return Shader.TileMode.REPEAT;
        }
    }


    public SweepGradient createSweepGradient() {
        // Sweep gradients take no tile mode; canvas x and y must be positive here too.
        return new SweepGradient((float) this.random.nextInt(this.canvasSize.x), (float) this.random.nextInt(this.canvasSize.y), randomColors(), null);
    }
}
