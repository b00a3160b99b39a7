// Stand-in for the colour picker library (com.flask.colorpicker, not on Maven Central): live-selection callback.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
