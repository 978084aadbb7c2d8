/*
 * Binds the item_kiss_emoji layout, which has one required child: an ImageView found by
 * image_emoji under a ConstraintLayout root. inflate builds the tree, adds it to parent only when
 * asked, and hands it to bind. bind either returns the wrapper or throws a NullPointerException
 * carrying the resource name of image_emoji.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class ItemKissEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageEmoji;

  private ItemKissEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageEmoji) {
    this.rootView = rootView;
    this.imageEmoji = imageEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKissEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kiss_emoji, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKissEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_emoji;
      ImageView imageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imageEmoji == null) {
        break missingId;
      }

      // The root is cast, not looked up, so any root type other than ConstraintLayout throws
      // ClassCastException here.
      return new ItemKissEmojiBinding((ConstraintLayout) rootView, imageEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
