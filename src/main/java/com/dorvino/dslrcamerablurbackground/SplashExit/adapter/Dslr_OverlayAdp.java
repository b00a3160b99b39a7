/*
 * Feeds a list of Dslr_OverlayModel thumbnails to an AdapterView and gives the row at
 * selectedPosition a distinct border drawable, with every other row getting the plain one. Views
 * are recycled through a holder stored in each view's tag, so inflation and lookup happen once per
 * row view. It mirrors the frame adapter but uses overlay layouts and ids.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvino.dslrcamerablurbackground.R;

import java.util.List;

public class Dslr_OverlayAdp extends BaseAdapter {
    /**
     * Starts at 0, so the first overlay is highlighted until a caller picks another.
     */
    private int selectedPosition;
    Context context;
    List<Dslr_OverlayModel> overlayList;

    public Dslr_OverlayAdp(Context context, List<Dslr_OverlayModel> overlayList) {
        this.context = context;
        this.overlayList = overlayList;
    }

    /**
     * Stores the index only; the border changes when the host view rebinds rows, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.overlayList.size();
    }

    public Object getItem(int position) {
        return this.overlayList.get(position);
    }

    public long getItemId(int position) {
        // Dslr_OverlayModel keeps Object's identity equals, so a repeated object reports the index
        // of its first occurrence.
        return this.overlayList.indexOf(getItem(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OverlayHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout attributes are not applied by a
            // container.
            convertView = inflater.inflate(R.layout.dslr_overlay_list, null);
            holder = new OverlayHolder();
            LinearLayout mainLayout = (LinearLayout) convertView.findViewById(R.id.overlay_main);
            holder.imageView = (ImageView) convertView.findViewById(R.id.overlay_image);
            convertView.setTag(holder);
        } else {
            holder = (OverlayHolder) convertView.getTag();
        }
        // Positions outside the list throw, since getItem indexes the list directly.
        holder.imageView.setImageResource(((Dslr_OverlayModel) getItem(position)).getThumbnailRes());
        // Each bind resets the background, so recycled rows never keep a stale highlight.
        if (this.selectedPosition == position) {
            holder.imageView.setBackgroundResource(R.drawable.thumb_border);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.thumb_border1);
        }
        return convertView;
    }

    private class OverlayHolder {
        ImageView imageView;

        private OverlayHolder() {
        }
    }
}
