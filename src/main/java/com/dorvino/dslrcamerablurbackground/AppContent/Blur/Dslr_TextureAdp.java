/*
 * Gives a list one square cell per texture path. Position 0 becomes a text cell; every other
 * position becomes an image decoded from the app's assets at that path. Items are identified by
 * their position alone.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Texture thumbnails for the text dialog, one per asset path; the first item is shown as "none",
 * the choice that takes the texture off the text.
 */
public class Dslr_TextureAdp extends BaseAdapter {
    private final ArrayList<String> textures;
    private final Context context;

    public Dslr_TextureAdp(ArrayList<String> textures, Context context) {
        this.textures = textures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return textures.size();
    }

    @Override
    public Object getItem(int position) {
        return textures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The side is 56 density-independent pixels converted to screen pixels, for example 112 on
        // a screen of density 2.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        // The path at position 0 is never opened, so whatever string sits there is only a
        // placeholder for the list.
        if (position == 0) {
            TextView none = new TextView(context);
            none.setText("none");
            none.setGravity(Gravity.CENTER);
            none.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            return none;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(4, 4, 4, 4);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // A path that fails to open is logged and leaves the cell blank; the try-with-resources
        // closes the stream in both cases.
        try (InputStream in = context.getAssets().open(textures.get(position))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
