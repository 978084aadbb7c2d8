package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrimex.R;

/**
 * Binding for hm_item_chat: one message with its sender, time, translation progress and restore button.
 */
public final class HmItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTranslate;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView user;

  private HmItemChatBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTranslate, @NonNull ProgressBar progress, @NonNull TextView text, @NonNull LinearLayout textBox, @NonNull TextView time, @NonNull TextView user) {
    this.rootView = rootView;
    this.btnTranslate = btnTranslate;
    this.progress = progress;
    this.text = text;
    this.textBox = textBox;
    this.time = time;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hm_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmItemChatBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnTranslate;
      TextView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textBox;
      LinearLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new HmItemChatBinding((LinearLayout) rootView, btnTranslate, progress, text, textBox, time, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
