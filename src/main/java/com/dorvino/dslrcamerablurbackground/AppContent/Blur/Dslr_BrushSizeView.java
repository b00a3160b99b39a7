package com.dorvino.dslrcamerablurbackground.AppContent.Blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the brush of the brush blur screen as a circle, at the size the stroke has on screen.
 */
public class Dslr_BrushSizeView extends View {

    /**
     * This value stands until setBrushWidth is first called.
     */
    float brushWidth = 150;
    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Dslr_BrushSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x80 lets the photo show through the circle.
        circlePaint.setColor(0x80FFFFFF);
    }

    // The width is in bitmap pixels, the same value as the view's strokeSize.
    public void setBrushWidth(float width) {
        brushWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // sizeScale turns bitmap pixels into screen pixels, as it does for the stroke itself.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, brushWidth * Dslr_TouchImageView.sizeScale / 2.0f, circlePaint);
    }
}
