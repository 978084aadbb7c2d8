/*
 * Shows the supported messenger apps as a single-choice list of icons and keeps track of which
 * position is highlighted. Each click moves the highlight, reports the chosen AppList to the
 * consumer given in setClickListener, and then notifies the optional AppsClickListener. The data
 * list is replaced whole through setData, which redraws every row.
 */
package com.ixrimex.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.databinding.HmItemApplicationBinding;
import com.ixrimex.model.AppList;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppList> appArrayList = new ArrayList<>();
    /**
     * Position of the highlighted row. It starts at 0, so the first app is shown as selected
     * before any click.
     */
    private int selected = 0;
    private AppsClickListener appsClickListener;
    /**
     * Receives the clicked AppList. onBindViewHolder's click handler calls it without a null
     * check, so setClickListener must run before the user can tap a row.
     */
    private Consumer<AppList> clickListener;

    public void setData(List<AppList> listResult) {
        // Keeps the caller's list reference as given, so later changes to that list are seen on
        // the next bind.
        appArrayList = listResult;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setClickListener(Consumer<AppList> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HmItemApplicationBinding hmItemApplicationBinding = HmItemApplicationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewViewHolder(hmItemApplicationBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AppList appList = appArrayList.get(position);
        RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;
        // The lambda captures the position and item as they were at bind time.
        holder.itemView.setOnClickListener(view -> {
            // Rebinding the old row hides its marker, and rebinding the new row shows it. For
            // example, with row 0 selected, a click on row 3 redraws rows 0 and 3, so only one
            // marker stays visible.
            if (AppsAdapter.this.selected >= 0)
                notifyItemChanged(AppsAdapter.this.selected);
            AppsAdapter.this.selected = position;
            clickListener.accept(appList);
            if (AppsAdapter.this.selected >= 0)
                notifyItemChanged(AppsAdapter.this.selected);
            if (appsClickListener != null) {
                appsClickListener.onAppClicked();
            }
        });
        recyclerViewViewHolder.binding.type.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), appList.getDrawable()));
        recyclerViewViewHolder.binding.name.setText(appList.name());
        // The text name shows only for entries whose getPack() is null. Entries tied to a package
        // are identified by their icon alone.
        recyclerViewViewHolder.binding.name.setVisibility(appList.getPack() == null ? View.VISIBLE : View.GONE);

        recyclerViewViewHolder.binding.selected.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        // The count badge is always cleared and hidden here, so a recycled view never keeps a
        // stale number.
        recyclerViewViewHolder.binding.count.setText("");
        recyclerViewViewHolder.binding.count.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return appArrayList.size();
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        HmItemApplicationBinding binding;

        public RecyclerViewViewHolder(@NonNull final HmItemApplicationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface AppsClickListener {
        void onAppClicked();
    }
}
