/*
 * Shared base for category lists: it owns the item list, the index of the highlighted item and the
 * click callback, and inflates one CcItemCategoryBinding row per item. All per-row binding is left
 * to subclasses through bindHolder. Subclasses read mSelected and appArrayList while binding, and
 * call clickListener with the tapped position and item.
 */
package com.zalvitra.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitra.databinding.CcItemCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCategoryAdapter<P> extends RecyclerView.Adapter<BaseCategoryAdapter.RecyclerViewViewHolder> {

    public List<P> appArrayList = new ArrayList<>();
    /**
     * Index of the highlighted row; subclasses skip their refresh calls when it is negative.
     */
    public int mSelected;
    public Consumer<Pair<Integer, P>> clickListener;

    public BaseCategoryAdapter(int mSelected) {
        this.mSelected = mSelected;
    }

    /**
     * Selection and list are both set before notifyDataSetChanged, so every rebound row sees the
     * new index and the new items together.
     */
    public void setData(Integer index, List<P> appArrayList) {
        mSelected = index;
        this.appArrayList = appArrayList;
        notifyDataSetChanged();
    }

    public void setCategoryClickListener(Consumer<Pair<Integer, P>> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CcItemCategoryBinding binding = CcItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return appArrayList.size();
    }

    abstract void bindHolder(@NonNull RecyclerViewViewHolder holder, int position);

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        CcItemCategoryBinding binding;

        public RecyclerViewViewHolder(@NonNull CcItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
