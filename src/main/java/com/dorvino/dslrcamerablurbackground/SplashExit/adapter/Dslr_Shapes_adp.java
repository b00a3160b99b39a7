/*
 * Lists the shapes of the current category and, when one is tapped, loads it as the mask on the
 * shared touchImageView of Dslr_ShapeBlurActivity. Item count and thumbnails come from the row of
 * maskResources and shapeThumbnails chosen by the static currentCategory, so that index must be
 * set before notifyDataSetChanged is called here. The shape recorded in
 * touchImageView.lastPosIndex gets a hover overlay while hover is set. A first tap on a shape
 * rebuilds the mask state; a repeat tap on the same shape only swaps shader and background bitmap.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;

public class Dslr_Shapes_adp extends RecyclerView.Adapter<Dslr_Shapes_adp.ShapeViewHolder> {

    Context context;

    public Dslr_Shapes_adp(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Rows of maskResources may differ in length; the count follows whichever row
        // currentCategory selects.
        return Dslr_ShapeBlurActivity.maskResources[Dslr_ShapeBlurActivity.currentCategory].length;
    }

    @Override
    public void onBindViewHolder(final ShapeViewHolder holder, final int position) {

        Glide.with(context).load(Dslr_ShapeBlurActivity.shapeThumbnails[Dslr_ShapeBlurActivity.currentCategory][position]).into(holder.shapeButton);

        final ShapeClickListener shapeClickListener = new ShapeClickListener(position);
        holder.shapeButton.setOnClickListener(shapeClickListener);

        // lastPosIndex is -1 after a category change, so no item matches until a shape is tapped
        // again.
        if (Dslr_ShapeBlurActivity.touchImageView.hover == true && Dslr_ShapeBlurActivity.touchImageView.lastPosIndex == position) {
            Resources resources = this.context.getResources();
            // The LayerDrawable draws its layers in array order, so hover1 is painted on top of
            // the thumbnail.
            Drawable[] layers = {ResourcesCompat.getDrawable(resources, Dslr_ShapeBlurActivity.shapeThumbnails[Dslr_ShapeBlurActivity.currentCategory][position], null), ResourcesCompat.getDrawable(resources, R.drawable.hover1, null)};
            // Cancels the thumbnail load above, which would otherwise replace the layers when it
            // completes.
            Glide.with(context).clear(holder.shapeButton);
            holder.shapeButton.setImageDrawable(new LayerDrawable(layers));
            Log.e("@@","4 ");
        }
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dslr_shape_blur_shape_item, parent, false);
        return new ShapeViewHolder(this, view);
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageButton shapeButton;

        public ShapeViewHolder(Dslr_Shapes_adp adapter, View view) {
            super(view);
            shapeButton = (ImageButton) view.findViewById(R.id.shapeItem);
        }
    }

    class ShapeClickListener implements View.OnClickListener {
        final int position;

        ShapeClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            //set mask image to imageview
            Dslr_ShapeBlurActivity.touchImageView.setImageResource(Dslr_ShapeBlurActivity.maskResources[Dslr_ShapeBlurActivity.currentCategory][this.position]);
            // hover is set on every tap and not cleared in this adapter, so after the first pick
            // the highlight in onBindViewHolder stays active.
            if (!Dslr_ShapeBlurActivity.touchImageView.hover) {
                Dslr_ShapeBlurActivity.touchImageView.hover = true;
            }
            //when mask is selected twice (click previous item)
            if (Dslr_ShapeBlurActivity.touchImageView.lastCatIndex == Dslr_ShapeBlurActivity.currentCategory && Dslr_ShapeBlurActivity.touchImageView.lastPosIndex == this.position) {
                // A second tap on the same shape flips between shader2 with originalBitmap and
                // shader1 with blurredBitmap; blurredShown records which one comes next.
                if (Dslr_ShapeBlurActivity.touchImageView.blurredShown) {
                    Dslr_ShapeBlurActivity.touchImageView.paint.setShader(Dslr_ShapeBlurActivity.touchImageView.shader2);
                    Dslr_ShapeBlurActivity.touchImageView.setImageBitmap(Dslr_ShapeBlurActivity.originalBitmap);
                } else {
                    Dslr_ShapeBlurActivity.touchImageView.paint.setShader(Dslr_ShapeBlurActivity.touchImageView.shader1);
                    Dslr_ShapeBlurActivity.touchImageView.setImageBitmap(Dslr_ShapeBlurActivity.blurredBitmap);
                }
                //true-false, false-true
                Dslr_ShapeBlurActivity.touchImageView.blurredShown = !Dslr_ShapeBlurActivity.touchImageView.blurredShown;
                // Changing the paint's shader does not redraw the view by itself, so the view is
                // invalidated to show the swap.
                Dslr_ShapeBlurActivity.touchImageView.invalidate();

            } else {

                //reset to default shader & background
                Dslr_ShapeBlurActivity.touchImageView.paint.setShader(Dslr_ShapeBlurActivity.touchImageView.shader1);
                Dslr_ShapeBlurActivity.touchImageView.setImageBitmap(Dslr_ShapeBlurActivity.blurredBitmap);
                // A fresh selection always starts on the blurred background, so the first repeat
                // tap switches to shader2 and originalBitmap.
                Dslr_ShapeBlurActivity.touchImageView.blurredShown = true;

                // Recording this category and position pair is what lets the next tap on the same
                // shape take the toggle branch above instead of reloading the mask.
                Dslr_ShapeBlurActivity.touchImageView.lastCatIndex = Dslr_ShapeBlurActivity.currentCategory;
                Dslr_ShapeBlurActivity.touchImageView.lastPosIndex = this.position;

                // Rebinds the list so the hover overlay moves from the previous shape to this one.
                notifyDataSetChanged();

                Dslr_ShapeBlurActivity.touchImageView.resetShapeCentre();

                //mask bitmap from the selected shape resource
                Dslr_ShapeBlurActivity.touchImageView.mask = BitmapFactory.decodeResource(context.getResources(), Dslr_ShapeBlurActivity.maskResources[Dslr_ShapeBlurActivity.currentCategory][this.position]);
                Bitmap newbitmap = BitmapFactory.decodeResource(context.getResources(), Dslr_ShapeBlurActivity.maskResources[Dslr_ShapeBlurActivity.currentCategory][this.position]);
                // spot is a mutable ALPHA_8 copy, keeping only the alpha channel of the shape
                // bitmap.
                Dslr_ShapeBlurActivity.touchImageView.spot = newbitmap.copy(Bitmap.Config.ALPHA_8, true);
                // svgIds is indexed like maskResources, so both arrays need matching category rows
                // and positions.
                Dslr_ShapeBlurActivity.touchImageView.svgId = Dslr_ShapeBlurActivity.svgIds[Dslr_ShapeBlurActivity.currentCategory][this.position];
                // Read after mask is reassigned above, so wMask is the width of the newly decoded
                // shape.
                Dslr_ShapeBlurActivity.touchImageView.wMask = Dslr_ShapeBlurActivity.touchImageView.mask.getWidth();

                // Rotation restarts at zero for each newly chosen shape.
                Dslr_ShapeBlurActivity.touchImageView.mRotationDegree = 0;

                // A new Canvas is wrapped around maskContainer, so later drawing through
                // canvasMask lands in that bitmap.
                Dslr_ShapeBlurActivity.touchImageView.canvasMask = new Canvas(Dslr_ShapeBlurActivity.touchImageView.maskContainer);
                Dslr_ShapeBlurActivity.touchImageView.invalidate();
            }
        }
    }
}
