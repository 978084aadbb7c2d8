package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitra.R;

/**
 * View binding of cc_item_callscreen.
 */
public final class CcItemCallscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView assigned;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView locked;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  private CcItemCallscreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView assigned, @NonNull ImageView avatar, @NonNull ImageView img, @NonNull TextView locked, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.assigned = assigned;
    this.avatar = avatar;
    this.img = img;
    this.locked = locked;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcItemCallscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_item_callscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcItemCallscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assigned;
      ImageView assigned = ViewBindings.findChildViewById(rootView, id);
      if (assigned == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.locked;
      TextView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new CcItemCallscreenBinding((FrameLayout) rootView, assigned, avatar, img, locked, name, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
