/*
 * Builds one TextView row per Typeface in the list it is given. Each row shows the shared label
 * followed by a 1-based number, drawn in that row's own typeface. The list is kept by reference,
 * so getCount, getItem and getView always read its current contents.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows for the font list: each row writes the label and its number in its own typeface.
 */
public class Dslr_TextAdp extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String label;

    public Dslr_TextAdp(Activity activity, ArrayList<Typeface> fonts, String label) {
        this.activity = activity;
        this.fonts = fonts;
        this.label = label;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView, and every property is set again below,
        // so a recycled row never keeps its old text or font.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // This is 8 dp in pixels. At density 2.0 the padding is 16 px, and the cast drops any
        // fraction.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(18);
        // Numbering starts at 1, so position 0 shows the label followed by " 1".
        row.setText(label + " " + (position + 1));
        row.setTypeface(fonts.get(position));
        return row;
    }
}
