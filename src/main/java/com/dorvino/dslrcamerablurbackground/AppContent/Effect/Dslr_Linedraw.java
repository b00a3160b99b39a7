package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Line drawing view of the effect editor. The brush is built from Dslr_EditActivity.brushType
 * (1..7, each its own kind of stroke), selectedColor, useRandomColor and brushSize; a random-colour
 * stroke takes a new colour at each touch-down. Finished strokes are kept in a transparent layer.
 */
public class Dslr_Linedraw extends View {
    static Paint paint = new Paint();
    // Second pass of brush 5: a thin white core over the coloured stroke.
    static Paint corePaint = new Paint();
    static boolean eraser;
    private static final Random random = new Random();
    private final Path path = new Path();
    private Bitmap layer;
    private Canvas layerCanvas;

    public Dslr_Linedraw(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        updatePaint();
    }

    /** Leaves the eraser and rebuilds the brush from the editor's current choices. */
    public static void updatePaint() {
        eraser = false;
        buildPaint();
    }

    /** Strokes from now on clear the drawn lines (the photo below stays). */
    public static void enableEraser() {
        eraser = true;
        buildPaint();
    }

    private static void buildPaint() {
        // A brushSize below 1 draws at 1, which also keeps the dash, dot and diamond spacings
        // above zero.
        float width = Math.max(1, Dslr_EditActivity.brushSize);
        // A new Paint each time, so no path effect, mask filter or xfermode of the previous brush
        // carries over.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        // Only brush 5 sets corePaint again; drawStroke draws the second pass only when it is set.
        corePaint = null;
        if (eraser) {
            // The eraser is three times the brush width, and CLEAR turns the layer's pixels
            // transparent.
            paint.setStrokeWidth(width * 3);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return;
        }
        // A random colour is drawn anew on every call, so each stroke can get a different one.
        int color = Dslr_EditActivity.useRandomColor
                ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
                : Dslr_EditActivity.selectedColor;
        paint.setColor(color);
        switch (Dslr_EditActivity.brushType) {
            case 2: // dashes
                // Butt caps keep the gaps at their full length; round caps would add half the
                // width to both ends of each dash.
                paint.setStrokeCap(Paint.Cap.BUTT);
                // Width 10 gives dashes 30 px long with gaps of 20 px.
                paint.setPathEffect(new DashPathEffect(new float[]{width * 3, width * 2}, 0));
                break;
            case 3: // soft glow
                paint.setMaskFilter(new BlurMaskFilter(width, BlurMaskFilter.Blur.NORMAL));
                break;
            case 4: // row of dots
                Path dot = new Path();
                dot.addCircle(0, 0, width / 2, Path.Direction.CW);
                // Each dot is width across and placed every 2 * width. Width 10 gives 10 px dots
                // with 10 px of space between them.
                paint.setPathEffect(new PathDashPathEffect(dot, width * 2, 0, PathDashPathEffect.Style.TRANSLATE));
                break;
            case 5: // coloured outline around a white core
                paint.setStrokeWidth(width * 2);
                // The copy is made after the width is doubled. Width 8 gives a 16 px outline
                // around a 4 px white core.
                corePaint = new Paint(paint);
                corePaint.setStrokeWidth(width / 2);
                corePaint.setColor(Color.WHITE);
                break;
            case 6: // jagged scribble
                // Segments about 6 px long, pushed off the line by up to width / 2 + 2 (7 px at
                // width 10).
                paint.setPathEffect(new DiscretePathEffect(6, width / 2 + 2));
                break;
            case 7: // chain of diamonds
                Path diamond = new Path();
                diamond.moveTo(-width, 0);
                diamond.lineTo(0, -width);
                diamond.lineTo(width, 0);
                diamond.lineTo(0, width);
                diamond.close();
                // Diamonds 2 * width across, placed every 3 * width and turned to follow the path.
                paint.setPathEffect(new PathDashPathEffect(diamond, width * 3, 0, PathDashPathEffect.Style.ROTATE));
                break;
            default: // 1: plain rounded line
                // The corner radius equals the width, which rounds the joins between touch points.
                paint.setPathEffect(new CornerPathEffect(width));
                break;
        }
    }

    /** Clears every stroke. */
    public void resetDrawing() {
        path.reset();
        if (layer != null) {
            // The bitmap is kept and cleared; before the first layout there is no layer, so only
            // the path is reset.
            layer.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new layer for each size, so strokes drawn before a size change are dropped.
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // An eraser path is not drawn on screen, because CLEAR would wipe the view. It reaches the
        // layer directly.
        if (!eraser) {
            drawStroke(canvas);
        }
    }

    private void drawStroke(Canvas canvas) {
        canvas.drawPath(path, paint);
        if (corePaint != null) {
            canvas.drawPath(path, corePaint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // brushSize and the random colour are read anew for every stroke
                buildPaint();
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                // Erasing goes into the layer on every move, so it shows while the finger moves.
                // Clearing the same path again changes nothing.
                if (eraser) {
                    drawStroke(layerCanvas);
                }
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The finished stroke moves into the layer, and the path starts empty for the next
                // stroke.
                drawStroke(layerCanvas);
                path.reset();
                break;
            default:
                // Other actions, cancel included, are not consumed and leave the path as it is.
                return false;
        }
        invalidate();
        return true;
    }
}
