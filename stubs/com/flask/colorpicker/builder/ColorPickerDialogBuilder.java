// Stand-in for the colour picker library (com.flask.colorpicker, not on Maven Central): builds an
// AlertDialog holding a ColorPickerView and, when asked, a hex field (#AARRGGBB) for the colour.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds an AlertDialog that stacks a colour picker view above a hex field, which is hidden unless
 * showColorEdit(true) is called, with the two kept in step. Picking a colour writes it into the
 * field as #AARRGGBB, and each edit that parses as a colour moves the picker. The positive button
 * reports the picker's colour, and allColors holds only that one colour. A listener set through
 * setOnColorSelectedListener takes the place of the default one and still updates the field first.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private final EditText colorEdit;
    private final LinearLayout layout;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        pickerView = new ColorPickerView(context);
        colorEdit = new EditText(context);
        colorEdit.setSingleLine(true);
        colorEdit.setVisibility(EditText.GONE);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(colorEdit);
        pickerView.setOnColorSelectedListener(color -> colorEdit.setText(String.format("#%08X", color)));
        colorEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    int color = Color.parseColor(s.toString());
                    if (color != pickerView.getSelectedColor()) pickerView.setSelectedColor(color);
                } catch (IllegalArgumentException ignored) {
                    // not a full colour yet
                }
            }
        });
        builder.setView(layout);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setSelectedColor(color);
        colorEdit.setText(String.format("#%08X", color));
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        colorEdit.setVisibility(show ? EditText.VISIBLE : EditText.GONE);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        pickerView.setWheelType(type);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(final OnColorSelectedListener listener) {
        pickerView.setOnColorSelectedListener(color -> {
            colorEdit.setText(String.format("#%08X", color));
            listener.onColorSelected(color);
        });
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
