// Stand-in for the colour picker library (com.flask.colorpicker, not on Maven Central): a colour
// wheel of dots (hue by angle, saturation by ring, `density` rings); a touch picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    /**
     * This stub has only the Context constructor. The library's view also takes an AttributeSet,
     * so it can be declared in a layout with its wheel attributes.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        if (w == 0) w = 600;
        setMeasuredDimension(w, w);
    }

    private float maxRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float dotRadius(int ring) {
        float step = maxRadius() / density;
        // FLOWER: dots grow towards the rim; CIRCLE: all the same size
        return wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.3f * ring / density) : step * 0.4f;
    }

    private int dotCount(int ring) {
        return ring == 0 ? 1 : ring * 6;
    }

    private int colorAt(int ring, int i) {
        float hue = 360f * i / dotCount(ring);
        return Color.HSVToColor(new float[]{hue, (float) ring / (density - 1), 1f});
    }

    private float[] position(int ring, int i) {
        double a = 2 * Math.PI * i / dotCount(ring);
        float r = maxRadius() * ring / density;
        return new float[]{getWidth() / 2f + (float) (r * Math.cos(a)), getHeight() / 2f + (float) (r * Math.sin(a))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int ring = 0; ring < density; ring++) {
            for (int i = 0; i < dotCount(ring); i++) {
                float[] p = position(ring, i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorAt(ring, i));
                canvas.drawCircle(p[0], p[1], dotRadius(ring), paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() - maxRadius() / 6, maxRadius() / 6, maxRadius() / 8, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(getWidth() - maxRadius() / 6, maxRadius() / 6, maxRadius() / 8, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float best = Float.MAX_VALUE;
        int color = selectedColor;
        for (int ring = 0; ring < density; ring++) {
            for (int i = 0; i < dotCount(ring); i++) {
                float[] p = position(ring, i);
                float d = (p[0] - event.getX()) * (p[0] - event.getX()) + (p[1] - event.getY()) * (p[1] - event.getY());
                if (d < best) {
                    best = d;
                    color = colorAt(ring, i);
                }
            }
        }
        setSelectedColor(color);
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onColorSelected(color);
        }
        return true;
    }
}
