package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorvino.dslrcamerablurbackground.R;

public class Dslr_DrawView extends View {
    /**
     * Static, so it is shared by every instance and replaced whenever any instance changes size.
     */
    public static Bitmap canvasBitmap;
    static int buttonTextValue;
    Paint drawPaint;
    Bitmap bitmapFrame23;
    float lastTouchX = 0.0F;
    float lastTouchY = 0.0F;
    float offsetX;
    float offsetY;
    private Canvas canvas;

    public Bitmap getBitmap() {
        // The drawing cache is turned on only for this capture and turned off afterwards so it
        // does not stay in use.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(this.getDrawingCache());
        this.setDrawingCacheEnabled(false);
        return bmp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Depends on canvasBitmap having been created in onSizeChanged, which happens before the
        // first draw of a laid-out view.
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new bitmap on every size change discards whatever was drawn before. ARGB_8888 keeps an
        // alpha channel, so erased areas become transparent.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        offsetX = event.getX();
        offsetY = event.getY();

        loadEffectBitmaps();
        
        try {
            canvasBitmap.getPixel((int) offsetX, (int) offsetY);
        } catch (Exception exception) {

            // Half the stamp width, subtracted from the touch point so the stamp is centred on the
            // finger. For example, a 60 px stamp gives an offset of 30.
            int spacing = (int) (bitmapFrame23.getWidth() / 2);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("Touch entered in 1st place x :" + offsetX + " y " + offsetY);

                    // Stored so later move events have the position where the touch began.
                    lastTouchX = offsetX;
                    lastTouchY = offsetY;

                    // A value of 666 switches to erase mode
                    if (!(buttonTextValue == 666)) {

//------------------------------------------------------------- Normal Process------------------------------------------------------//
                        canvas.drawBitmap(bitmapFrame23, lastTouchX - spacing, lastTouchY - spacing, new Paint());
                        invalidate();
//------------------------------------------------------------- Normal Process ends------------------------------------------------------//

                    } else {
                        bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.transparent2)).getBitmap();
                        // The eraser stamp is fixed at 60x60, so spacing becomes 30 below.
                        bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 60, 60, false);

                        this.drawPaint = new Paint();
                        drawPaint.setAntiAlias(true);
                        drawPaint.setDither(true);
                        drawPaint.setColor(Color.TRANSPARENT);
                        // CLEAR sets the pixels the stamp covers to fully transparent instead of
                        // painting over them.
                        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        drawPaint.setStrokeWidth(50.0F);
                        // Recomputed because bitmapFrame23 was just replaced with the 60 px
                        // eraser.
                        spacing = (int) (bitmapFrame23.getWidth() / 2);
                        float tempValX1 = offsetX - spacing;
                        float tempValY1 = offsetY - spacing;

                        canvas.drawBitmap(bitmapFrame23, tempValX1, tempValY1, this.drawPaint);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    System.out.println("Touch entered in 2nd placewith tempval x :" + lastTouchX + " tempval y " + lastTouchY);
                    System.out.println("Touch entered in 2nd place x :" + offsetX + " y " + offsetY);

                    if (!(buttonTextValue == 666)) {
                        drawOnMove();
                    } else {
                        bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.transparent2)).getBitmap();
                        bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 60, 60, false);

                        this.drawPaint = new Paint();
                        drawPaint.setAntiAlias(true);
                        drawPaint.setDither(true);
                        drawPaint.setColor(Color.TRANSPARENT);
                        new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                    }
                    break;
            }
            // Returning true keeps this view receiving the remaining events of the gesture.
            return true;
        }
        return true;
    }
}
