/*
 * Shows a row of category icons for the shape-blur screen and, on a tap, rewrites the static
 * category state shared through Dslr_ShapeBlurActivity so the shape list rebuilds. Binding
 * highlights the icon whose mapped index equals touchImageView.lastCatIndex. A click writes
 * currentCategory and lastCatIndex, clears lastPosIndex, and refreshes both the shapes adapter and
 * this one, so the highlight moves.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;

public class Dslr_ShapeCatogory_adp extends RecyclerView.Adapter<Dslr_ShapeCatogory_adp.CategoryViewHolder> {

    Context context;

    public Dslr_ShapeCatogory_adp(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
      // One item per entry in categoryIcons; categorySelectedIcons is read with the same
      // positions, so it must be at least as long.
      return Dslr_ShapeBlurActivity.categoryIcons.length;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        Glide.with(context).load(Integer.valueOf(Dslr_ShapeBlurActivity.categoryIcons[position])).into(holder.categoryImage);
        CategoryClickListener categoryClickListener = new CategoryClickListener(position);
        holder.categoryImage.setOnClickListener(categoryClickListener);

        // Positions map to categories in reverse (position 0 is category 1, position 1 is category
        // 0), so only the icon whose mapped index is the last chosen category is reloaded with its
        // selected version.
        if(Dslr_ShapeBlurActivity.touchImageView.lastCatIndex == 1- position){
            Glide.with(context).load(Integer.valueOf(Dslr_ShapeBlurActivity.categorySelectedIcons[position])).into(holder.categoryImage);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dslr_shape_blur_category_item, parent, false);
        return new CategoryViewHolder(this, view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;

        public CategoryViewHolder(Dslr_ShapeCatogory_adp adapter, View view) {
            super(view);
            categoryImage = view.findViewById(R.id.categoryItem);

        }
    }

    class CategoryClickListener implements View.OnClickListener {
        final int position;

        CategoryClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //change selected category
            Dslr_ShapeBlurActivity.currentCategory = 1-this.position;
            Dslr_ShapeBlurActivity.touchImageView.lastCatIndex = Dslr_ShapeBlurActivity.currentCategory;

            Dslr_ShapeBlurActivity.shapesAdapter.notifyDataSetChanged();
            //scroll the shape list to its last item
            Dslr_ShapeBlurActivity.shapesRecycler.scrollToPosition(Dslr_ShapeBlurActivity.maskResources[Dslr_ShapeBlurActivity.currentCategory].length - 1);

            // -1 matches no shape position, so no shape shows the hover frame after a category
            // switch, and the next shape tap takes the first-selection branch in Dslr_Shapes_adp.
            Dslr_ShapeBlurActivity.touchImageView.lastPosIndex = -1;
            notifyDataSetChanged();
        }
    }

}
