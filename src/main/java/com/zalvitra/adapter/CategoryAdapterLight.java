/*
 * Binds category rows for the light theme. Instead of filtering one image, it swaps between an
 * active and a passive image per item. The label is white when the row is selected and a fixed
 * dark colour otherwise. Taps move mSelected and refresh the old and the new row, as in the dark
 * variant.
 */
package com.zalvitra.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.model.CategoryLight;

public class CategoryAdapterLight extends BaseCategoryAdapter<CategoryLight> {
    public CategoryAdapterLight(int mSelected) {
        super(mSelected);
    }

    @Override
    void bindHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        final CategoryLight category = appArrayList.get(holder.getAbsoluteAdapterPosition());

        // The position is read at tap time, so the index is current even if rows moved after
        // binding; the callback runs before the new row is refreshed.
        holder.itemView.setOnClickListener(v -> {
            if (mSelected >= 0) {
                notifyItemChanged(mSelected);
            }

            mSelected = holder.getAbsoluteAdapterPosition();
            clickListener.accept(new Pair<>(mSelected, category));

            if (mSelected >= 0) {
                notifyItemChanged(mSelected);
            }
        });

        // The active marker is always hidden here; the selected state is shown only by the image
        // choice and the text colour.
        holder.binding.imgActive.setVisibility(View.GONE);

        if (mSelected == holder.getAbsoluteAdapterPosition()) {
            Glide.with(holder.itemView.getContext()).load(category.getImageActive())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .apply(category.getImportGallery() ? new RequestOptions().centerInside() : new RequestOptions().centerCrop())
                    .into(holder.binding.img);
        } else {
            Glide.with(holder.itemView.getContext()).load(category.getImagePassive())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .apply(category.getImportGallery() ? new RequestOptions().centerInside() : new RequestOptions().centerCrop())
                    .into(holder.binding.img);
        }


        holder.binding.text.setTextColor(mSelected == holder.getAbsoluteAdapterPosition() ? Color.WHITE : Color.parseColor("#1E2E27"));
        holder.binding.text.setText(category.getName());
        holder.binding.text.setSelected(true);
    }
}
