/*
 * Binds the fragment_kiss_emoji layout, rooted at a RelativeLayout, to its single RecyclerView.
 * inflate builds the tree and hands it to bind, which either returns the binding or throws when
 * the RecyclerView id is not found under the root.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class FragmentKissEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvEmoji;

  private FragmentKissEmojiBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentKissEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kiss_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissEmojiBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing rv_emoji is the only way to reach the exception below.
    missingId: {
      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new FragmentKissEmojiBinding((RelativeLayout) rootView, rvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
