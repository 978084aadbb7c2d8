/*
 * Renders a twelve-key phone dialpad in the order 1–9, *, 0, #, with the usual letter groups under
 * the digits. The tapped key's character goes to the listener set through setOnClickListener. Text
 * colours are changed only in light mode; in dark mode the layout's own colours stay.
 */
package com.zalvitra.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.databinding.CcNumberBinding;

import java.util.Arrays;
import java.util.List;

public class DialpadNumberAdapter extends RecyclerView.Adapter<DialpadNumberAdapter.RecyclerViewViewHolder> {

    /**
     * List order is the display order; keys without letters carry an empty string, so their
     * subtitle is blank.
     */
    private final List<Pair<Character, String>> numbers = Arrays.asList(new Pair<>('1', ""),
            new Pair<>('2', "ABC"), new Pair<>('3', "DEF"),
            new Pair<>('4', "GHI"), new Pair<>('5', "JKL"),
            new Pair<>('6', "MNO"), new Pair<>('7', "PQRS"),
            new Pair<>('8', "TUV"), new Pair<>('9', "WXYZ"),
            new Pair<>('*', ""), new Pair<>('0', ""),
            new Pair<>('#', ""));
    private Consumer<Character> clickListener;

    public void setOnClickListener(Consumer<Character> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CcNumberBinding binding = CcNumberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        Pair<Character, String> number = numbers.get(position);

        // clickListener must be set before a tap; only the key character is sent, not its letters.
        holder.itemView.setOnClickListener(v -> clickListener.accept(number.first));

        // In light mode the override runs on every bind, so recycled rows get it as well.
        if (!ZalviTraApp.isDarkModeEnabled) {
            holder.binding.number.setTextColor(Color.parseColor("#1E2E27"));
            holder.binding.text.setTextColor(Color.parseColor("#1E2E27"));
        }

        holder.binding.number.setText(String.valueOf(number.first));
        holder.binding.text.setText(number.second);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        CcNumberBinding binding;

        public RecyclerViewViewHolder(@NonNull CcNumberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
