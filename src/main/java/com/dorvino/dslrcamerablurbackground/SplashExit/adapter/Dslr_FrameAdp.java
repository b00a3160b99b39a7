/*
 * Feeds a list of Dslr_FrameModel thumbnails to an AdapterView and marks one row as selected with
 * a distinct border drawable. Rows are recycled through a holder kept in each view's tag, so
 * inflation and view lookup happen once per row view.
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

public class Dslr_FrameAdp extends BaseAdapter {
    /**
     * Defaults to 0, so the first thumbnail shows the selected border before any call.
     */
    private int selectedPosition;
    Context context;
    List<Dslr_FrameModel> frameList;

    public Dslr_FrameAdp(Context context, List<Dslr_FrameModel> frameList) {
        this.context = context;
        this.frameList = frameList;
    }

    /**
     * Only stores the index; rows change border when the host view rebinds them, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.frameList.size();
    }

    public Object getItem(int position) {
        return this.frameList.get(position);
    }

    public long getItemId(int position) {
        // Dslr_FrameModel does not override equals, so indexOf matches by identity; if one object
        // sits at two positions, both report the first index.
        return this.frameList.indexOf(getItem(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FrameHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.dslr_framelist, null);
            holder = new FrameHolder();
            LinearLayout mainLayout = (LinearLayout) convertView.findViewById(R.id.frame_main);
            holder.imageView = (ImageView) convertView.findViewById(R.id.frame_image);
            convertView.setTag(holder);
        } else {
            holder = (FrameHolder) convertView.getTag();
        }
        // Throws for a position outside the list, since getItem indexes it directly.
        holder.imageView.setImageResource(((Dslr_FrameModel) getItem(position)).getThumbnailRes());
        if (this.selectedPosition == position) {
            holder.imageView.setBackgroundResource(R.drawable.thumb_border);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.thumb_border1);
        }
        return convertView;
    }

    private class FrameHolder {
        ImageView imageView;

        private FrameHolder() {
        }
    }
}
