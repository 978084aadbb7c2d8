/*
 * Binds stored conversations to list rows: app badge, title, initials, time, last text, unread
 * count and avatar. Clicks pass the row's Conversation to the consumer set through
 * setClickListener. getItem lets callers map a position, such as a swiped one, back to its
 * conversation.
 */
package com.ixrimex.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrimex.R;
import com.ixrimex.databinding.HmItemConversationBinding;
import com.ixrimex.model.AppList;
import com.ixrimex.model.Conversation;
import com.ixrimex.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * Called on every row click without a null check, so it must be set before rows can be tapped.
     */
    private Consumer<Conversation> clickListener;

    public void setData(List<Conversation> listResult) {
        conversationList = listResult;
        notifyDataSetChanged();
    }

    public void setClickListener(Consumer<Conversation> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HmItemConversationBinding hmItemConversationBinding = HmItemConversationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerViewViewHolder(hmItemConversationBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Conversation conversation = conversationList.get(position);
        RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;
        holder.itemView.setOnClickListener(view -> {
            clickListener.accept(conversation);
        });
        // The badge is set only when the package maps to a known AppList. Otherwise the type image
        // is left as it was.
        AppList app = AppList.findByPackageName(conversation.getPackageName());
        if (app != null) {
            recyclerViewViewHolder.binding.type.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), app.getDrawableMini()));
        }
        recyclerViewViewHolder.binding.name.setText(conversation.getTitle());
        recyclerViewViewHolder.binding.nameShort.setText(Utils.getAbbreviation(conversation.getTitle()));

        // The stored time is epoch milliseconds, wrapped in a Date for formatting.
        recyclerViewViewHolder.binding.time.setText(Utils.dateToText(holder.itemView.getContext(), new Date(conversation.getTime())));
        recyclerViewViewHolder.binding.text.setText(conversation.getText());
        // Appending "" turns the int into text. Passing the int alone would be read as a string
        // resource id.
        recyclerViewViewHolder.binding.count.setText(conversation.getUnreadCount() + "");
        // Zero unread hides the badge, so "0" is never shown.
        recyclerViewViewHolder.binding.count.setVisibility(conversation.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
        boolean hasLargeIcon = conversation.getLargeIcon() != null;
        // With a large icon the initials are hidden but still take up space. Without one they are
        // drawn over the placeholder.
        recyclerViewViewHolder.binding.nameShort.setVisibility(hasLargeIcon ? View.INVISIBLE : View.VISIBLE);
        // Glide loads either the stored large icon or the placeholder drawable resource. Always
        // loading something replaces any image left in a recycled view.
        Object icon = hasLargeIcon ? conversation.getLargeIcon() : R.drawable.hm_empty_photo_bg_result;
        // dontAnimate skips the crossfade, so rebinding a row does not flash the avatar.
        Glide.with(recyclerViewViewHolder.itemView.getContext()).load(icon).dontAnimate().into(recyclerViewViewHolder.binding.icon);
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }

    /**
     * Looks up by position in the current list. The position must come from the same list that is
     * on screen.
     */
    public Conversation getItem(int position) {
        return conversationList.get(position);
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        HmItemConversationBinding binding;

        public RecyclerViewViewHolder(@NonNull final HmItemConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
