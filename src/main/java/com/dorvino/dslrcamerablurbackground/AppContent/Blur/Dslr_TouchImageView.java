/*
 * The view shows a blurred copy of a photo and lets the user paint the sharp photo back over it
 * with a soft round brush, and also supports one-finger panning and pinch zoom. setupCanvas must
 * run before any touch or draw: it builds the displayed, editable bitmap, a brush paint whose
 * BitmapShader samples the sharp copy, and the magnifier preview. Each stroke is kept twice:
 * linePath in view coordinates is drawn live in onDraw, and strokeLinePath in bitmap pixels is
 * painted into drawBitmap on ACTION_UP. The touch listener, the scale listener and the layout
 * methods share imageMatrix, matrixValues, zoom and sizeScale. Each committed stroke starts an
 * AsyncTask that writes a JPEG snapshot.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * ScaleType.MATRIX makes imageMatrix the only thing that places the drawable; zoom is tracked
 * separately as a multiple of the fit-to-screen scale.
 */
@SuppressLint("AppCompatCustomView")
public class Dslr_TouchImageView extends ImageView {

    public boolean drawEnabled;
    /**
     * True from an ACTION_DOWN that starts a stroke until the ACTION_UP that commits it; a pinch
     * clears it, so that stroke is dropped without being committed.
     */
    boolean drawing = false;
    /**
     * Mutable copy of the sharp photo; the brush shader samples it, so painted areas show
     * unblurred pixels.
     */
    Bitmap sourceBitmap;
    Paint strokePaint;
    Paint circlePaint;
    Path circlePath;
    Canvas bitmapCanvas;
    /**
     * Displayed and edited bitmap, starting as a copy of the blurred photo; bitmapCanvas paints
     * committed strokes into it in bitmap pixel coordinates.
     */
    Bitmap drawBitmap;
    Canvas previewCanvas;
    /**
     * Current stroke in view coordinates, used only for on-screen drawing.
     */
    Path linePath;
    /**
     * The same stroke in drawBitmap pixels, obtained by undoing the matrix translation and scale;
     * this is the path that gets committed.
     */
    Path strokeLinePath;
    Bitmap previewBitmap;
    Paint whitePaint;
    Paint eraserPaint;
    Rect previewRect;
    /**
     * On-screen size of the drawable at zoom 1, set by fitToScreen; multiplied by zoom it gives
     * the current size used for clamping and clipping.
     */
    protected float displayedWidth;
    protected float displayedHeight;
    Paint shaderPaint;
    BitmapShader bitmapShader;
    boolean unusedFlag;
    int unusedValue = 25;
    ScaleGestureDetector scaleDetector;
    Matrix imageMatrix;
    /**
     * Cached imageMatrix values; onTouch reads scale at indices 0 and 4 and translation at 2 and
     * 5, so the cache must be refreshed after every matrix change.
     */
    float[] matrixValues;
    int viewWidth;
    int viewHeight;
    int lastHeight;
    /**
     * Touch point in drawBitmap pixels, computed as (x - transX) / scaleX; with scale 0.54 and
     * transX 0, a touch at x 270 maps to pixel 500.
     */
    float lastImageX;
    float lastImageY;
    /**
     * Once true, onMeasure no longer reads the spec sizes, so viewWidth and viewHeight keep their
     * first non-zero values.
     */
    boolean measured = false;
    /**
     * Pointer counts of the previous and current event; a pan step needs both to be 1, so the
     * first move after a second finger lifts does not make the image jump.
     */
    int lastPointerCount = -1;
    int pointerCount = -1;
    /**
     * Brush width in drawBitmap pixels; multiplied by sizeScale it gives the on-screen width.
     */
    float strokeSize = 150;
    /**
     * Static, so all instances share it; it holds screen pixels per bitmap pixel multiplied by
     * zoom.
     */
    static float sizeScale;
    float zoom = 1.0f;
    float maxZoom = 5.0f;
    float minZoom = 1.0f;
    // 2 while pinching, 3 after pinching started in a non-drawing state, 1 and 3 block drawing
    int mode = 0;
    float startOffsetX;
    float startOffsetY;
    /**
     * Where the current touch went down; ACTION_UP compares the release point against it.
     */
    PointF startPoint = new PointF();
    PointF touchPoint = new PointF();
    /**
     * Previous touch position, the base for each one-finger pan delta.
     */
    PointF lastTouch = new PointF();
    /**
     * Numbers the snapshot files; it is incremented on the background thread.
     */
    int saveCount = 0;

    public Dslr_TouchImageView(Context context) {
        super(context);
        init(context);
        drawEnabled = true;
        // drawPreview reads the drawing cache to fill the magnifier.
        setDrawingCacheEnabled(true);
    }

    public Dslr_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        drawEnabled = true;
        setDrawingCacheEnabled(true);
    }

    private class SaveLogTask extends AsyncTask<Object, Integer, Object> {
        // Copied on the UI thread, so strokes drawn while the task runs don't reach this snapshot.
        private Bitmap snapshot;

        private SaveLogTask() {
        }

        /**
         * Writes the snapshot as canvasLog plus the count plus .jpg at JPEG quality 90, first
         * deleting any file with that name; write failures are only printed.
         */
        public String saveCanvasLog(String... urls) {
            Dslr_TouchImageView.this.saveCount++;
            File canvasFile = new File(Dslr_Main2Activity.snapshotDir, "canvasLog" + Dslr_TouchImageView.this.saveCount + ".jpg");
            if (canvasFile.exists()) {
                canvasFile.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(canvasFile)) {
                snapshot.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // keep only the last five snapshots
            if (Dslr_TouchImageView.this.saveCount > 5) {
                // With saveCount 8 this deletes canvasLog3.jpg, leaving files 4 to 8.
                canvasFile = new File(Dslr_Main2Activity.snapshotDir, "canvasLog" + (Dslr_TouchImageView.this.saveCount - 5) + ".jpg");
                if (canvasFile.exists()) {
                    canvasFile.delete();
                }
            }
            return "this string is passed to onPostExecute";
        }

        public void callSuperPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return saveCanvasLog((String[]) objects);
        }

        @Override
        public void onPostExecute(Object callResult) {
            callSuperPostExecute((String) callResult);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            snapshot = Dslr_TouchImageView.this.drawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /**
     * Every touch event goes through TouchListener, which feeds it to the scale detector before
     * its own handling.
     */
    private void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener());
    }

    /**
     * Rebuilds the brush shader from sourceBitmap, which is needed after sourceBitmap is replaced,
     * and then rescales the brush; strokePaint must already exist from setupCanvas.
     */
    public void updateShader() {
        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        strokePaint.setShader(bitmapShader);
        updateStrokeAndMask();
    }

    /**
     * Scales uniformly by the smaller of the two ratios so that the whole image fits, then centres
     * it by splitting the leftover space evenly. Nothing happens when there is no drawable or it
     * has no intrinsic size.
     */
    public void fitToScreen() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            float scaleX = ((float) viewWidth) / ((float) drawable.getIntrinsicWidth());
            float scaleY = ((float) viewHeight) / ((float) drawable.getIntrinsicHeight());
            // For a 1080x1920 view and a 2000x1000 image the scale is 0.54, vertical slack is
            // (1920 - 540) / 2 = 690 and horizontal slack is 0.
            float verticalSlack = ((float) viewHeight) - (((float) drawable.getIntrinsicHeight()) * (scaleX = Math.min(scaleX, scaleY)));
            float horizontalSlack = ((float) viewWidth) - (((float) drawable.getIntrinsicWidth()) * scaleX);
            verticalSlack /= 2.0f;
            horizontalSlack /= 2.0f;
            imageMatrix.setScale(scaleX, scaleX);
            imageMatrix.postTranslate(horizontalSlack, verticalSlack);
            // These equal the drawable's scaled size, 1080 x 540 in the example above.
            displayedWidth = ((float) viewWidth) - (2.0f * horizontalSlack);
            displayedHeight = ((float) viewHeight) - (2.0f * verticalSlack);
            setImageMatrix(imageMatrix);
            imageMatrix.getValues(matrixValues);
            clampTranslation();
        }
    }

    /**
     * Pulls the image back inside its allowed range for the current zoomed size, then refreshes
     * matrixValues and the brush scale.
     */
    public void clampTranslation() {
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[2];
        float transY = matrixValues[5];
        float deltaX = getOverflowDelta(transX, (float) viewWidth, displayedWidth * zoom);
        float deltaY = getOverflowDelta(transY, (float) viewHeight, displayedHeight * zoom);
        if (!(deltaX == 0.0f && deltaY == 0.0f)) {
            imageMatrix.postTranslate(deltaX, deltaY);
        }
        imageMatrix.getValues(matrixValues);
        updateStrokeAndMask();
    }

    /**
     * The paints, paths and canvases stay null until this runs. Painting goes into copies, never
     * into the static source bitmaps.
     */
    public void setupCanvas() {
        this.sourceBitmap = Dslr_Main2Activity.sharpBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.drawBitmap = Bitmap.createBitmap(Dslr_Main2Activity.blurredBitmap).copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(this.drawBitmap);
        this.bitmapCanvas = new Canvas(this.drawBitmap);
        this.circlePath = new Path();
        this.strokeLinePath = new Path();
        this.linePath = new Path();
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(Color.RED);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(5.0f);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeSize);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Software layer. BlurMaskFilter is not rendered on hardware-accelerated canvases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.whitePaint = new Paint();
        this.whitePaint.setStyle(Paint.Style.FILL);
        this.whitePaint.setColor(Color.WHITE);
        this.eraserPaint = new Paint();
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.previewBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        this.previewCanvas = new Canvas(this.previewBitmap);
        this.previewRect = new Rect(0, 0, 100, 100);
        // Copies strokePaint's style, width and caps before strokePaint gets its shader; this
        // paint instead samples the blurred bitmap.
        this.shaderPaint = new Paint(strokePaint);
        this.shaderPaint.setShader(new BitmapShader(Dslr_Main2Activity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.bitmapShader = new BitmapShader(this.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.strokePaint.setShader(bitmapShader);
        // Saves the untouched starting image as the first snapshot.
        new SaveLogTask().execute(new String[0]);
    }

    // Copies the area around the touch point into the magnifier preview.
    public void drawPreview() {
        buildDrawingCache();
        Bitmap tempBitmap = Bitmap.createBitmap(getDrawingCache());
        this.previewCanvas.drawRect(previewRect, this.whitePaint);
        // Takes a 200x200 square of the cached view centred on the shifted touch point and scales
        // it into the 100x100 preview. SRC_IN keeps source pixels only where the destination is
        // opaque, which is everywhere because of the white fill just before.
        this.previewCanvas.drawBitmap(tempBitmap, new Rect(((int) this.touchPoint.x) - 100, ((int) this.touchPoint.y) - 100, ((int) this.touchPoint.x) + 100, ((int) this.touchPoint.y) + 100), this.previewRect, this.eraserPaint);
        Dslr_Main2Activity.magnifierView.setImageBitmap(this.previewBitmap);
        destroyDrawingCache();
    }

    /**
     * Sets the on-screen brush width from strokeSize and sizeScale; any exception, for example
     * before strokePaint exists, is ignored.
     */
    public void updateStrokeWidth() {
        try {
            strokePaint.setStrokeWidth(strokeSize * sizeScale);
        } catch (Exception e) {
        }
    }

    /**
     * sizeScale is screen width over bitmap width for a landscape photo, otherwise displayed
     * height over bitmap height, multiplied by zoom. A 2000 px wide photo on a 1080 px screen at
     * zoom 2 gives 1.08, so a 150 px brush is drawn 162 px wide with a 32.4 px blur radius.
     */
    public void updateStrokeAndMask() {
        float visibleSize, originalSize;
        if (Dslr_Main2Activity.sharpBitmap.getWidth() > Dslr_Main2Activity.sharpBitmap.getHeight()) {
            visibleSize = Dslr_Main2Activity.screenWidth;
            originalSize = (float) Dslr_Main2Activity.sharpBitmap.getWidth();
        } else {
            visibleSize = displayedHeight;
            originalSize = (float) Dslr_Main2Activity.sharpBitmap.getHeight();
        }
        sizeScale = visibleSize / originalSize;
        sizeScale *= zoom;
        strokePaint.setStrokeWidth(strokeSize * sizeScale);
        strokePaint.setMaskFilter(new BlurMaskFilter(sizeScale * 30.0f, BlurMaskFilter.Blur.NORMAL));
    }

    public void refreshMatrixValues() {
        imageMatrix.getValues(matrixValues);
    }

    /**
     * Reads the translation from imageMatrix itself rather than from matrixValues, so it also sees
     * pans that are not yet cached.
     */
    @Override
    public void onDraw(Canvas canvas) {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        int translationX = (int) values[2];
        int translationY = (int) values[5];
        super.onDraw(canvas);
        float y = displayedHeight * zoom + translationY;
        // When the image extends above the view, the clip spans the image horizontally and ends at
        // the image's bottom edge or the view's bottom, whichever is higher, so the live stroke
        // stays on the picture.
        if (translationY < 0) {
            float left = (float) translationX;
            float right = displayedWidth * zoom + left;
            float top = 0;
            float bottom = (float) viewHeight;
            if (y <= bottom) {
                bottom = y;
            }
            // On Android O and later the clip intersects the current one; earlier versions replace
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(left, top, right, bottom);
            } else {
                canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);
            }
        }
        // The live stroke uses the shader aligned to imageMatrix in ACTION_DOWN, and the red
        // circle outlines the brush size.
        if (drawing) {
            canvas.drawPath(linePath, strokePaint);
            canvas.drawPath(circlePath, circlePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            if ((lastHeight != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
                lastHeight = viewHeight;
                if (zoom == 1.0f) {
                    fitToScreen();
                }
                measured = true;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateStrokeAndMask();
    }

    // Returns the translation needed to keep the drawable inside its allowed range.
    public float getOverflowDelta(float translation, float viewSize, float visibleDrawableSize) {
        float minTranslation = 0.0f;
        float maxTranslation = 0.0f;
        float viewToVisibleDrawableDelta = viewSize - visibleDrawableSize;
        if (visibleDrawableSize <= viewSize) {
            maxTranslation = viewToVisibleDrawableDelta;
        } else {
            minTranslation = viewToVisibleDrawableDelta;
        }
        if (translation < minTranslation) {
            return -translation + minTranslation;
        }
        if (translation > maxTranslation) {
            return -translation + maxTranslation;
        }
        return 0.0f;
    }

    class TouchListener implements OnTouchListener {
        TouchListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The detector sees each event first, so onScaleBegin can clear drawing before this
            // event is handled.
            scaleDetector.onTouchEvent(motionEvent);
            pointerCount = motionEvent.getPointerCount();
            // The touch point is raised by three times the offset seek bar's progress so the brush
            // sits above the finger; every later step uses this shifted point.
            touchPoint = new PointF(motionEvent.getX(), motionEvent.getY() - (((float) Dslr_Main2Activity.offsetSeekBar.getProgress()) * 3.0f));
            // Uses the cached matrixValues, which must match imageMatrix for the stroke to land
            // under the brush.
            lastImageX = (touchPoint.x - matrixValues[2]) / matrixValues[0];
            lastImageY = (touchPoint.y - matrixValues[5]) / matrixValues[4];
            switch (motionEvent.getAction()) {
                // Lifting one finger ends a plain pinch, so the next gesture can draw. Mode 3 is
                // left unchanged.
                case MotionEvent.ACTION_POINTER_UP:
                    if (mode == 2) {
                        mode = 0;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Brush width, blur and shader matrix are set to screen scale so that the live
                    // linePath shows the sharp image exactly where it lies on screen.
                    strokePaint.setStrokeWidth(strokeSize * sizeScale);
                    strokePaint.setMaskFilter(new BlurMaskFilter(sizeScale * 30.0f, BlurMaskFilter.Blur.NORMAL));
                    strokePaint.getShader().setLocalMatrix(imageMatrix);
                    startOffsetX = 0.0f;
                    startOffsetY = 0.0f;
                    lastTouch.set(touchPoint);
                    startPoint.set(lastTouch);
                    // In mode 1 or 3 no stroke starts, but the circle and both paths are still
                    // begun.
                    if (mode != 1 && mode != 3) {
                        drawing = true;
                        Dslr_Main2Activity.magnifierView.setVisibility(View.VISIBLE);
                    }
                    circlePath.reset();
                    circlePath.moveTo(touchPoint.x, touchPoint.y);
                    circlePath.addCircle(touchPoint.x, touchPoint.y, (strokeSize * sizeScale) / 2.0f, Path.Direction.CW);
                    strokeLinePath.moveTo(lastImageX, lastImageY);
                    linePath.moveTo(touchPoint.x, touchPoint.y);
                    drawPreview();
                    break;
                case MotionEvent.ACTION_UP:
                    // A one-finger pan moves the matrix in any mode, so its values are refreshed
                    // here; stale ones would commit the next stroke away from the finger.
                    imageMatrix.getValues(matrixValues);
                    // A release within 3 pixels of the down point on both axes counts as a click.
                    if (((int) Math.abs(touchPoint.x - startPoint.x)) < 3 && ((int) Math.abs(touchPoint.y - startPoint.y)) < 3) {
                        performClick();
                    }
                    if (drawing) {
                        // The commit is in bitmap pixels, so width and blur return to unscaled
                        // values and the shader to identity, making it sample sourceBitmap at the
                        // same coordinates strokeLinePath uses.
                        strokePaint.setStrokeWidth(strokeSize);
                        strokePaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
                        strokePaint.getShader().setLocalMatrix(new Matrix());
                        bitmapCanvas.drawPath(strokeLinePath, strokePaint);
                        // Each committed stroke queues a snapshot of drawBitmap.
                        new SaveLogTask().execute(new String[0]);
                    }
                    Dslr_Main2Activity.magnifierView.setVisibility(View.INVISIBLE);
                    // All paths are cleared whether or not a commit happened.
                    circlePath.reset();
                    strokeLinePath.reset();
                    linePath.reset();
                    drawing = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode != 1 && mode != 3 && drawing) {
                        circlePath.reset();
                        circlePath.moveTo(touchPoint.x, touchPoint.y);
                        circlePath.addCircle(touchPoint.x, touchPoint.y, (strokeSize * sizeScale) / 2.0f, Path.Direction.CW);
                        strokeLinePath.lineTo(lastImageX, lastImageY);
                        linePath.lineTo(touchPoint.x, touchPoint.y);
                        drawPreview();
                        double previewWidth = (double) Dslr_Main2Activity.magnifierView.getWidth();
                        int edgeThreshold = (int) (previewWidth * 1.3d);
                        if (touchPoint.x > ((float) edgeThreshold) || touchPoint.y > ((float) edgeThreshold) || !drawEnabled) {
                            if (touchPoint.x <= ((float) edgeThreshold) && touchPoint.y >= ((float) (viewHeight - edgeThreshold)) && !drawEnabled) {
                                drawEnabled = true;
                            }
                        }
                        drawEnabled = false;
                    } else {
                        // A one-finger move outside a stroke pans by the change since the last
                        // event; lastTouch is updated even when no pan happens, so the next delta
                        // starts from here.
                        if (lastPointerCount == 1 && pointerCount == 1) {
                            imageMatrix.postTranslate(touchPoint.x - lastTouch.x, touchPoint.y - lastTouch.y);
                        }
                        lastTouch.set(touchPoint.x, touchPoint.y);
                    }
                    break;
            }
            lastPointerCount = pointerCount;
            // The matrix is reapplied and the view redrawn after every event.
            setImageMatrix(imageMatrix);
            invalidate();
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float originalScale = Dslr_TouchImageView.this.zoom;
            Dslr_TouchImageView.this.zoom *= factor;
            // When zoom is clamped to 1..5, the factor is recomputed so the matrix scales by the
            // same amount. From zoom 4 with factor 1.5 the zoom becomes 5 and the factor 1.25.
            if (Dslr_TouchImageView.this.zoom > Dslr_TouchImageView.this.maxZoom) {
                Dslr_TouchImageView.this.zoom = Dslr_TouchImageView.this.maxZoom;
                factor = Dslr_TouchImageView.this.maxZoom / originalScale;
            } else if (Dslr_TouchImageView.this.zoom < Dslr_TouchImageView.this.minZoom) {
                Dslr_TouchImageView.this.zoom = Dslr_TouchImageView.this.minZoom;
                factor = Dslr_TouchImageView.this.minZoom / originalScale;
            }
            // While the zoomed image is no larger than the view on at least one axis, scaling is
            // about the view centre; once it is larger on both axes, scaling follows the pinch
            // focus.
            if (Dslr_TouchImageView.this.displayedWidth * Dslr_TouchImageView.this.zoom <= ((float) Dslr_TouchImageView.this.viewWidth) || Dslr_TouchImageView.this.displayedHeight * Dslr_TouchImageView.this.zoom <= ((float) Dslr_TouchImageView.this.viewHeight)) {
                Dslr_TouchImageView.this.imageMatrix.postScale(factor, factor, (float) (Dslr_TouchImageView.this.viewWidth / 2), (float) (Dslr_TouchImageView.this.viewHeight / 2));
            } else {
                Dslr_TouchImageView.this.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            // Refreshes the cache so the next touch is mapped with the new scale.
            Dslr_TouchImageView.this.imageMatrix.getValues(Dslr_TouchImageView.this.matrixValues);
            return true;
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Dslr_Main2Activity.magnifierView.setVisibility(View.INVISIBLE);
            if (mode != 1 && mode != 3) {
                mode = 2;
            } else {
                mode = 3;
            }
            drawing = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The brush size in bitmap pixels is the seek bar value plus 50, divided by zoom, so
            // the on-screen brush keeps its size after zooming; progress 100 at zoom 2 gives 75.
            strokeSize = ((float) (Dslr_Main2Activity.sizeSeekBar.getProgress() + 50)) / zoom;
            Dslr_Main2Activity.brushSizeView.setBrushWidth(((float) (Dslr_Main2Activity.sizeSeekBar.getProgress() + 50)) / zoom);
            updateStrokeAndMask();
        }
    }
}
