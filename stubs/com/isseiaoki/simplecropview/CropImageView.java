/*
 * Shows a bitmap scaled to fit inside the view's padding, with a crop frame kept in bitmap pixels
 * and in the ratio of the current mode. Setting the bitmap, the mode or a custom ratio resets the
 * frame to the largest centred frame in that ratio, and rotating replaces the bitmap, so it resets
 * the frame too. Each draw and each touch first calls fit() to map view coordinates to bitmap
 * pixels. getCroppedBitmap cuts the framed pixels from the bitmap at full resolution, and only
 * CIRCLE mode masks them to an oval.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.isseiaoki.simplecropview.CropImageView (not served on Maven Central): shows a
 * bitmap fitted to the view under a crop frame in the mode's ratio. Dragging inside the frame moves
 * it, dragging a corner resizes it (keeping the ratio); getCroppedBitmap returns the framed part of
 * the bitmap at full resolution, round with transparent corners in CIRCLE mode.
 */
public class CropImageView extends View {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;
    private float customX = 1, customY = 1;
    /** The frame, in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float scale, left, top;
    /** What the current touch drags: -1 nothing, 4 the whole frame, 0..3 a corner. */
    private int dragging = -1;
    private float lastX, lastY;

    /**
     * Only the layout-inflation constructor exists, and the class extends plain View. Code that
     * builds it with a Context alone, or that calls ImageView methods on it as it could with the
     * library's ImageView-based class, will not compile against this.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetFrame();
    }

    public void setCropMode(CropMode cropMode) {
        mode = cropMode;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        customX = x;
        customY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int x = Math.round(frame.left), y = Math.round(frame.top);
        int w = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - y));
        Bitmap crop = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (mode != CropMode.CIRCLE) return crop;
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(round);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        c.drawOval(new RectF(0, 0, w, h), p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(crop, 0, 0, p);
        return round;
    }

    /** Width over height that the mode keeps, or 0 for a free frame. */
    private float ratio() {
        switch (mode) {
            case FIT_IMAGE: return (float) bitmap.getWidth() / bitmap.getHeight();
            case RATIO_4_3: return 4f / 3f;
            case RATIO_3_4: return 3f / 4f;
            case RATIO_16_9: return 16f / 9f;
            case RATIO_9_16: return 9f / 16f;
            case CUSTOM: return customX / customY;
            case FREE: return 0;
            default: return 1;
        }
    }

    /** The largest frame of the mode's ratio, centred on the bitmap. */
    private void resetFrame() {
        if (bitmap != null) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight(), r = ratio();
            float w = bw, h = bh;
            if (r > 0) {
                h = Math.min(bh, bw / r);
                w = h * r;
            }
            frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        fit();
        RectF image = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        RectF f = new RectF(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale);
        boolean round = mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, null, image, paint);
        // dim the image outside the frame
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (round) outside.addOval(f, Path.Direction.CW);
        else outside.addRect(f, Path.Direction.CW);
        paint.setColor(0xAA000000);
        canvas.drawPath(outside, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (round) canvas.drawOval(f, paint);
        canvas.drawRect(f, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) canvas.drawCircle(i % 3 == 0 ? f.left : f.right, i < 2 ? f.top : f.bottom, handleSize() / 4, paint);
    }

    /** Where the bitmap lies in the view: fitted inside the padding, centred. */
    private void fit() {
        float roomW = getWidth() - getPaddingLeft() - getPaddingRight(), roomH = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(roomW / bitmap.getWidth(), roomH / bitmap.getHeight());
        left = getPaddingLeft() + (roomW - bitmap.getWidth() * scale) / 2;
        top = getPaddingTop() + (roomH - bitmap.getHeight() * scale) / 2;
    }

    private float handleSize() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        fit();
        // touch position in bitmap pixels
        float x = (e.getX() - left) / scale, y = (e.getY() - top) / scale;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = handleSize() / scale;
                dragging = frame.contains(x, y) ? 4 : -1;
                // corners: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - (i % 3 == 0 ? frame.left : frame.right)) < reach
                            && Math.abs(y - (i < 2 ? frame.top : frame.bottom)) < reach) dragging = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (dragging >= 0) {
                    resize(dragging, x, y);
                }
                invalidate();
                break;
            default:
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves one corner to (x, y) while the opposite corner stays, inside the bitmap and in the ratio. */
    private void resize(int corner, float x, float y) {
        boolean leftSide = corner % 3 == 0, topSide = corner < 2;
        float ax = leftSide ? frame.right : frame.left, ay = topSide ? frame.bottom : frame.top;
        float min = handleSize() / scale;
        float maxW = leftSide ? ax : bitmap.getWidth() - ax, maxH = topSide ? ay : bitmap.getHeight() - ay;
        float w = Math.min(maxW, Math.max(min, leftSide ? ax - x : x - ax));
        float h = Math.min(maxH, Math.max(min, topSide ? ay - y : y - ay));
        float r = ratio();
        if (r > 0) {
            // follow the longer drag, then shrink both sides to fit the room left
            if (w / r > h) h = w / r;
            else w = h * r;
            if (w > maxW) { w = maxW; h = w / r; }
            if (h > maxH) { h = maxH; w = h * r; }
        }
        frame.set(leftSide ? ax - w : ax, topSide ? ay - h : ay, leftSide ? ax : ax + w, topSide ? ay : ay + h);
    }
}
