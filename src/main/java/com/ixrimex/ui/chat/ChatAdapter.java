/*
 * Shows a conversation's messages in a RecyclerView, with one row per message giving its time,
 * text and sender. A long press on a message's text box passes the text to the TranslateListener,
 * and the translated string then replaces the row's text. While a translation is shown, the
 * translate button puts the original text back. setData swaps in a whole new list and redraws
 * every row; setListener must be called before long presses can start a translation.
 */
package com.ixrimex.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.databinding.HmItemChatBinding;
import com.ixrimex.model.Chat;
import com.ixrimex.utils.HmPref;
import com.ixrimex.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so that getItemCount returns 0 before setData is first called.
     */
    private List<Chat> chatList = new ArrayList<>();
    private TranslateListener listener;

    public void setListener(TranslateListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference as it is, so a null list would make getItemCount throw.
     */
    public void setData(List<Chat> ChatList) {
        this.chatList = ChatList;
        // Redraws every row because no difference between the old and new lists is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HmItemChatBinding binding = HmItemChatBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new RecyclerViewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Chat chat = chatList.get(position);

        // The cast holds because onCreateViewHolder only ever creates RecyclerViewViewHolder.
        RecyclerViewViewHolder chatHolder = (RecyclerViewViewHolder) holder;

        // getTime is treated as epoch milliseconds for the Date.
        chatHolder.binding.time.setText(Utils.dateToText(holder.itemView.getContext(), new Date(chat.getTime())));
        chatHolder.binding.text.setText(chat.getText());
        chatHolder.binding.user.setText(chat.getUser());
        chatHolder.binding.textBox.setOnLongClickListener(view -> {
            // The spinner appears only when the dialog-status flag is set, which is the case where
            // ChatFragment.onItemTranslate translates at once; otherwise a dialog opens instead
            // and the row stays as it is.
            if (HmPref.newInstance(holder.itemView.getContext()).getDialogStatus()) {
                chatHolder.binding.progress.setVisibility(View.VISIBLE);
                chatHolder.binding.btnTranslate.setVisibility(View.GONE);
            }
            if (listener != null) {

                // The result callback hides the spinner, shows the button that undoes the
                // translation, and shows the translated text in the same holder.
                listener.onItemTranslate(chat.getText(), s -> {
                    chatHolder.binding.progress.setVisibility(View.GONE);
                    chatHolder.binding.btnTranslate.setVisibility(View.VISIBLE);
                    chatHolder.binding.text.setText(s);
                });
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });

        // Puts back the message's original text and hides the button until the next translation.
        chatHolder.binding.btnTranslate.setOnClickListener(view -> {
            chatHolder.binding.text.setText(chat.getText());
            chatHolder.binding.btnTranslate.setVisibility(View.GONE);
        });
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        HmItemChatBinding binding;

        public RecyclerViewViewHolder(@NonNull HmItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface TranslateListener {
        void onItemTranslate(String text, TranslateResultListener resultListener);
    }

    public interface TranslateResultListener {
        void onResult(String result);
    }
}
