/*
 * A single Matrix holds the sticker's whole placement, from bitmap pixels to view pixels. Every
 * gesture composes onto it with post calls. Placement waits for the first draw after layout,
 * because the view's size is unknown before then. A touch-down picks a mode: delete handle,
 * scale-and-rotate handle, or body. Later moves read that mode and the last finger values, and
 * lifting a finger clears the mode.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One sticker over the photo. It is added full size over the photo and draws its bitmap through a
 * matrix: drag moves it, the corner handle (or two fingers) scales and rotates it, the other corner
 * handle deletes it. Only a sticker in edit mode draws its outline and handles; touches outside
 * the sticker fall through to the views below.
 */
public class Dslr_StickerView extends AppCompatImageView {

    /**
     * Callbacks to the owner. The sticker never removes itself or changes its own edit flag; the
     * owner reacts to these calls.
     */
    public interface StickerOperationListener {
        void onDelete();

        void onEdit(Dslr_StickerView sticker);

        void onBringToFront(Dslr_StickerView sticker);
    }

    /**
     * The mode is set on down or second-finger down, read on move, and reset when a finger lifts.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE = 2, ZOOM = 3;

    private Bitmap bitmap;
    /**
     * Bitmap pixels to view pixels, including scale, rotation and position.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Stays false until the first draw with a non-zero width. Until then touches return false.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerOperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handles are 14 dp. At density 3 that is 42 px, and taps count within 63 px of a corner.
     */
    private final float handleRadius;
    private int mode = NONE;
    /**
     * The previous event's finger point, distance and angle, so each move applies only the change
     * since the last one.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public Dslr_StickerView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is centred again at the next draw, so earlier moves are discarded.
        placed = false;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Starts centred at up to half the view's width. */
    private void place() {
        // Only width limits the size. In a 1080 px view, an 800 px bitmap gets min(1, 540 / 800) =
        // 0.675 and is drawn 540 px wide, while a 300 px bitmap keeps scale 1.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.reset();
        matrix.postScale(scale, scale);
        // The translation comes after scaling, so it is in view pixels. The example above gives
        // (1080 - 540) / 2 = 270.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view has no width before layout, and placing then would give scale 0.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        if (!placed) {
            place();
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        // j wraps from 3 to 0, which closes the outline.
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], linePaint);
        }
        float r = handleRadius;
        // delete handle: red disc with a cross
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.RED);
        // Delete handle at the top-left corner.
        canvas.drawCircle(c[0], c[1], r, linePaint);
        linePaint.setColor(Color.WHITE);
        canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, linePaint);
        canvas.drawLine(c[0] - r / 2, c[1] + r / 2, c[0] + r / 2, c[1] - r / 2, linePaint);
        // scale and rotate handle: blue disc with a ring
        linePaint.setColor(Color.BLUE);
        // Scale-and-rotate handle at the bottom-right corner, so it follows rotation.
        canvas.drawCircle(c[4], c[5], r, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        canvas.drawCircle(c[4], c[5], r / 2, linePaint);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    /**
     * Mapping the point back into bitmap pixels tests the rotated shape itself, not a box around
     * it.
     */
    private boolean insideSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private float[] center() {
        float[] p = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views below.
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                // Delete is checked first, so it wins where a handle overlaps the body.
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = ROTATE;
                    float[] m = center();
                    lastDistance = (float) Math.hypot(x - m[0], y - m[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
                    return true;
                }
                // A false result on down means this view gets no more events from the gesture.
                if (!insideSticker(x, y)) {
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    // onEdit only fires when the sticker is not already in edit mode, but every
                    // body touch brings it to the front.
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                    operationListener.onBringToFront(this);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts zoom; a third finger is ignored.
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                    lastDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == ROTATE || mode == ZOOM && event.getPointerCount() >= 2) {
                    float[] m = center();
                    // ROTATE measures from the centre to the finger, and ZOOM measures between the
                    // two fingers.
                    float dx = mode == ROTATE ? x - m[0] : event.getX(1) - event.getX(0);
                    float dy = mode == ROTATE ? y - m[1] : event.getY(1) - event.getY(0);
                    float distance = (float) Math.hypot(dx, dy);
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // A distance of 100 then 150 scales by 1.5 about the centre. A zero distance
                    // is skipped so the division stays defined.
                    if (lastDistance > 0 && distance > 0) {
                        float scale = distance / lastDistance;
                        matrix.postScale(scale, scale, m[0], m[1]);
                    }
                    // Going from 179° to -179° rotates by -358°, which is the same turn as +2°.
                    matrix.postRotate(angle - lastAngle, m[0], m[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch, the finger still down does not drag until a new down.
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
