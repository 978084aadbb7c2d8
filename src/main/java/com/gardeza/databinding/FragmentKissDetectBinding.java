/*
 * Binds the fragment_kiss_detect layout, rooted at a LinearLayout, to a RecyclerView and two text
 * views. inflate builds the tree and bind looks up the three ids in order. bind returns a binding
 * only if every view is found; otherwise it throws, naming the first missing one.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class FragmentKissDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLips;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only by bind, after each of the three views has been checked for null.
   */
  private FragmentKissDetectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLips,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.rvLips = rvLips;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent if asked. parent must not be null in
   * that case.
   */
  @NonNull
  public static FragmentKissDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kiss_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissDetectBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break leaves the failing id. If text_desc is absent,
    // rv_lips is found first and the message names text_desc.
    missingId: {
      id = R.id.rv_lips;
      RecyclerView rvLips = ViewBindings.findChildViewById(rootView, id);
      if (rvLips == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new FragmentKissDetectBinding((LinearLayout) rootView, rvLips, textDesc, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
