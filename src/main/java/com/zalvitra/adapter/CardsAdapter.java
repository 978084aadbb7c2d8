/*
 * Shows a list of ZalviTraApp.Cards, binding each card's title and image into both the dark and
 * the light sub-layout of a row. Taps on the row go to the listener given at construction. The
 * list reference is kept as passed, with null replaced by an empty list so getItemCount works.
 */
package com.zalvitra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.databinding.CcCardBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards whose row contains both a dark and a light variant; one is shown per
 * ZalviTraApp.isDarkModeEnabled.
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.RecyclerViewViewHolder> {
    private final List<ZalviTraApp.Cards> cards;
    private final Consumer<ZalviTraApp.Cards> listener;

    public CardsAdapter(List<ZalviTraApp.Cards> cards, Consumer<ZalviTraApp.Cards> listener) {
        this.listener = listener;
        this.cards = cards == null ? new ArrayList<>() : cards;
    }

    @NonNull
    @Override
    public RecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CcCardBinding binding = CcCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        ZalviTraApp.Cards card = cards.get(position);
        holder.itemView.getContext();
        // The listener receives the card bound at this position when the row was last bound.
        holder.itemView.setOnClickListener((v) -> listener.accept(card));

        // isDarkModeEnabled is read at bind time, so rows already on screen keep their variant
        // until they are rebound.
        holder.binding.ccCardDark.getRoot().setVisibility(ZalviTraApp.isDarkModeEnabled ? View.VISIBLE : View.GONE);
        holder.binding.ccCardLight.getRoot().setVisibility(ZalviTraApp.isDarkModeEnabled ? View.GONE : View.VISIBLE);

        // Both variants are filled on every bind, so a recycled row still shows the right content
        // if the theme flag changes between binds.
        holder.binding.ccCardDark.txt.setText(card.getTitle());
        holder.binding.ccCardLight.txt.setText(card.getTitle());

        holder.binding.ccCardDark.img.setImageResource(card.getImage());
        holder.binding.ccCardLight.img.setImageResource(card.getImage());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        CcCardBinding binding;

        public RecyclerViewViewHolder(@NonNull CcCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
