package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata.Dslr_Scanner;

/**
 * Photo of the shape blur screen with the picked shape on it. The view shows the blurred (or the
 * sharp) photo; the shape is drawn over it with paint, whose shader1 holds the sharp photo and
 * shader2 the blurred one. One finger moves the shape, two fingers scale and rotate it.
 */
@SuppressLint("AppCompatCustomView")
public class Dslr_TouchImageView extends ImageView {

    public int blurriness = 25;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public BitmapShader shader1;
    public BitmapShader shader2;
    // true while the blurred photo is shown with the sharp shape (shader1)
    public boolean blurredShown = true;
    public boolean hover;
    public int lastCatIndex = Dslr_ShapeBlurActivity.currentCategory;
    public int lastPosIndex = -1;
    public Bitmap mask;
    // ALPHA_8 shape, drawn into maskContainer and then coloured by the paint's shader
    public Bitmap spot;
    // raw SVG whose path (d) is the shape's outline, in the pixels of the mask
    public int svgId;
    public int wMask;
    public float mRotationDegree;
    public Canvas canvasMask;
    public Bitmap maskContainer;
    // shape centre in photo pixels; far outside the photo hides the shape
    public PointF shapeCentre = new PointF(-5000, -5000);
    float shapeScale = 1;
    PointF touch;
    float fingerDistance;
    float fingerAngle;
    int borderId;
    Path border;
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Dslr_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp white outline.
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    // A new photo: both shaders follow it, the blurred photo with the sharp shape comes first.
    public void init() {
        // Both shaders sample at photo pixels. maskContainer is drawn at 0,0 under the image
        // matrix, so the shape shows the matching part of either photo.
        shader1 = new BitmapShader(Dslr_ShapeBlurActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader2 = new BitmapShader(Dslr_ShapeBlurActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader1);
        blurredShown = true;
        // maskContainer must already be set. canvasMask draws the shape into it on every frame.
        canvasMask = new Canvas(maskContainer);
    }

    // A new shape starts in the middle of the photo at its first size.
    public void resetShapeCentre() {
        // maskContainer has the photo's size, so its middle is the photo's middle.
        shapeCentre = new PointF(maskContainer.getWidth() / 2f, maskContainer.getHeight() / 2f);
        shapeScale = 1;
    }

    // Shape pixels to photo pixels: the shape is half the photo's shorter side wide at scale 1.
    Matrix shapeMatrix() {
        // A 1000x800 photo with wMask 500 gives s = 800 / 2 / 500 = 0.8 at scale 1. A 500 px wide
        // spot then becomes 400 px, half of 800.
        float s = shapeScale * Math.min(maskContainer.getWidth(), maskContainer.getHeight()) / 2f / wMask;
        Matrix m = new Matrix();
        // Centring the spot on the origin first makes the scale and rotation turn around its
        // middle. The last step moves it to shapeCentre.
        m.postTranslate(-spot.getWidth() / 2f, -spot.getHeight() / 2f);
        m.postScale(s, s);
        m.postRotate(mRotationDegree);
        m.postTranslate(shapeCentre.x, shapeCentre.y);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spot == null || maskContainer == null) return;
        Matrix m = shapeMatrix();
        // Cleared each frame, or earlier positions of the shape would stay visible.
        maskContainer.eraseColor(Color.TRANSPARENT);
        canvasMask.drawBitmap(spot, m, null);
        canvas.save();
        // The image matrix maps photo pixels to the view. Restoring afterwards keeps it from being
        // applied to the border a second time.
        canvas.concat(getImageMatrix());
        canvas.drawBitmap(maskContainer, 0, 0, paint);
        canvas.restore();
        if (Dslr_ShapeBlurActivity.borderCheckBox.isChecked()) {
            // The outline is parsed only when the shape changes and is cached in border.
            if (borderId != svgId) {
                String svg = Dslr_Scanner.readRawResource(getContext(), svgId);
                // (?s) lets the match span lines, and the greedy start keeps the value of the last
                // d attribute only.
                border = PathParser.createPathFromPathData(svg.replaceAll("(?s).*\\sd=\"([^\"]*)\".*", "$1"));
                borderId = svgId;
            }
            // The cached border is copied so it stays in shape pixels.
            Path path = new Path(border);
            m.postConcat(getImageMatrix());
            path.transform(m);
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches before the mask exists are consumed and ignored.
        if (maskContainer == null) return true;
        Matrix toPhoto = new Matrix();
        // The inverse turns screen moves into photo pixels, so the shape follows the finger at any
        // zoom of the photo.
        getImageMatrix().invert(toPhoto);
        if (event.getPointerCount() >= 2) {
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            float distance = (float) Math.hypot(dx, dy);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            // A zero fingerDistance means no earlier two-finger reading exists. The first reading
            // is only recorded.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && fingerDistance > 0) {
                // Fingers going from 200 px to 300 px apart multiply the scale by 1.5.
                shapeScale *= distance / fingerDistance;
                mRotationDegree += angle - fingerAngle;
            }
            fingerDistance = distance;
            fingerAngle = angle;
            // the finger left down after a pinch starts a new move
            touch = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touch != null) {
            float[] move = {event.getX() - touch.x, event.getY() - touch.y};
            // mapVectors skips the translation. At a view scale of 0.5, a 10 px finger move shifts
            // the shape 20 photo pixels.
            toPhoto.mapVectors(move);
            shapeCentre.offset(move[0], move[1]);
            touch.set(event.getX(), event.getY());
        } else {
            // A new touch starts a drag and clears the old pinch distance, so the next pinch
            // starts fresh.
            touch = new PointF(event.getX(), event.getY());
            fingerDistance = 0;
        }
        // After lifting, a move needs a new touch-down before it drags again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) touch = null;
        invalidate();
        return true;
    }
}
