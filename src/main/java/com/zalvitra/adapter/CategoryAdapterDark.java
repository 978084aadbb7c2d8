/*
 * Binds category rows for the dark theme. The selected row shows the active marker and its
 * full-colour image. Other rows are almost desaturated unless they are gallery imports. Taps move
 * the selection and refresh only the old and the new row.
 */
package com.zalvitra.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.model.Category;

public class CategoryAdapterDark extends BaseCategoryAdapter<Category> {

    public CategoryAdapterDark(int mSelected) {
        super(mSelected);
    }

    @Override
    void bindHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        final Category category = appArrayList.get(holder.getAbsoluteAdapterPosition());

        // The previously selected row is refreshed first so it loses its highlight. Then the new
        // index is recorded, the callback is told, and the new row is refreshed. A negative
        // previous index skips the first refresh.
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

        holder.binding.imgActive.setVisibility(mSelected == holder.getAbsoluteAdapterPosition()
                ? View.VISIBLE
                : View.GONE);

        Glide.with(holder.itemView.getContext()).load(category.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .apply(category.getImportGallery() ? new RequestOptions().centerInside() : new RequestOptions().centerCrop())
                .into(holder.binding.img);

        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0.05 keeps about five percent of the colour, so unselected thumbnails
        // look nearly grey.
        matrix.setSaturation(0.05f);
        ColorMatrixColorFilter darkFilter = new ColorMatrixColorFilter(matrix);
        holder.binding.img.setColorFilter(mSelected == holder.getAbsoluteAdapterPosition()
                ? null
                : category.getImportGallery() ? null : darkFilter);

        holder.binding.text.setText(category.getName());
        holder.binding.text.setSelected(true);
    }

}
