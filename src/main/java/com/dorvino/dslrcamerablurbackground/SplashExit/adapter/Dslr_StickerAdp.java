/*
 * Supplies an AdapterView with one sticker image per drawable resource id in the given list,
 * reusing recycled item views when they are offered.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvino.dslrcamerablurbackground.R;

import java.util.ArrayList;

public class Dslr_StickerAdp extends BaseAdapter {
    private ArrayList<Integer> resourceIds;
    private Context context;


    public Dslr_StickerAdp(Context context, ArrayList<Integer> ids) {
        // The list reference is kept, not copied, so later changes to it appear after
        // notifyDataSetChanged.
        resourceIds = ids;
        this.context = context;

    }

    @Override
    public int getCount() {
        return resourceIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resourceIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; the image is set on every call so a
        // reused view never keeps an old sticker.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dslr_stickerlist, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.image1);
        imageView.setImageResource(resourceIds.get(position));
        return convertView;
    }
}
