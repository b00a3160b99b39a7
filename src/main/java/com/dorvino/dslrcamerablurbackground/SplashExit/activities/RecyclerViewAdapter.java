/*
 * Binds each ImageUploadInfo to a grid cell. The name goes into the text view, Glide loads the
 * picture address into the image view, and a tap opens the entry's link as a VIEW intent. The list
 * given to the constructor is kept as it is and not copied, so later changes to it show after the
 * adapter is notified.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvino.dslrcamerablurbackground.R;

import java.util.List;

/**
 * Grid cells of the splash screen: each entry's picture and name; a tap opens the entry's link.
 * The context loads and inflates, the activity starts the link.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<ImageUploadInfo> imageUploadInfoList;
    Activity activity;

    public RecyclerViewAdapter(Context context, List<ImageUploadInfo> list, Activity activity) {
        this.context = context;
        this.imageUploadInfoList = list;
        this.activity = activity;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself. The parent is still
        // passed so that the layout parameters are applied.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.dslr_recyclerview_items, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageUploadInfo uploadInfo = this.imageUploadInfoList.get(position);
        holder.imageNameTextView.setText(uploadInfo.imageName);
        // Glide loads the address in the background. When a holder is reused, Glide replaces the
        // earlier request for that image view.
        Glide.with(this.context).load(uploadInfo.imageURL).into(holder.imageView);
        // The listener is set again on every bind, so a reused cell opens the link of the entry it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The link is parsed as it is stored. Any app that can view that URI may handle
                // it.
                RecyclerViewAdapter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uploadInfo.link)));
            }
        });
    }

    public int getItemCount() {
        return this.imageUploadInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView imageNameTextView;

        /**
         * The ids are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            this.imageNameTextView = (TextView) itemView.findViewById(R.id.ImageNameTextView);
        }
    }
}
