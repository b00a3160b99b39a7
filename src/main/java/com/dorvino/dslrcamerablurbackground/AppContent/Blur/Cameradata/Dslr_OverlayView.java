/*
 * Draws five horizontal guides across the camera preview to mark the focus band: one at the focus
 * center, two at the band edges at center plus or minus range, and two outer lines a further 0.05
 * / falloff beyond each edge, with stroke scales 1, 0.5 and 0.25. All values are read from the
 * static Dslr_CameraActivity.cameraView. Nothing is drawn while the cameraActivity field is null.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class Dslr_OverlayView extends View {

    Dslr_CameraActivity cameraActivity;
    Paint linePaint = new Paint();
    float strokeBase = -1.0f;

    public Dslr_OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // position runs from -1 (top of the preview) to 1 (bottom of the preview)
    private void drawGridLine(Canvas canvas, float position, float widthScale) {
        if (this.strokeBase < 0.0f) {
            // The stroke base is 2 dp converted to pixels. It is computed on the first draw and
            // then reused.
            this.strokeBase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        }
        // This maps position from -1..1 into the preview's vertical span. For example, position = 0
        // lands at previewTop + previewHeight / 2.
        float lineY = Dslr_CameraActivity.cameraView.previewTop + Dslr_CameraActivity.cameraView.previewHeight * (position * 0.5f + 0.5f);
        // Each line is drawn twice: first a translucent black stroke three times the base width,
        // then a white base-width stroke on top. With 2 dp at density 3 (6 px) and scale 0.5,
        // these are 9 px and 3 px.
        this.linePaint.setStrokeWidth((this.strokeBase * 3.0f) * widthScale);
        this.linePaint.setARGB(120, 0, 0, 0);
        canvas.drawLine((float) Dslr_CameraActivity.cameraView.previewLeft, lineY, (float) (Dslr_CameraActivity.cameraView.previewLeft + Dslr_CameraActivity.cameraView.previewWidth), lineY, this.linePaint);
        this.linePaint.setStrokeWidth(this.strokeBase * widthScale);
        this.linePaint.setARGB(255, 255, 255, 255);
        canvas.drawLine((float) Dslr_CameraActivity.cameraView.previewLeft, lineY, (float) (Dslr_CameraActivity.cameraView.previewLeft + Dslr_CameraActivity.cameraView.previewWidth), lineY, this.linePaint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawARGB(0, 0, 0, 0);
        if (this.cameraActivity != null) {
            float center = Dslr_CameraActivity.cameraView.focusCenter;
            float range = Dslr_CameraActivity.cameraView.focusRange;
            float falloff = Dslr_CameraActivity.cameraView.focusFalloff;
            drawGridLine(canvas, center, 1.0f);
            drawGridLine(canvas, center - range, 0.5f);
            drawGridLine(canvas, center + range, 0.5f);
            drawGridLine(canvas, (center - range) - (0.05f / falloff), 0.25f);
            drawGridLine(canvas, (0.05f / falloff) + (center + range), 0.25f);
        }
    }
}
