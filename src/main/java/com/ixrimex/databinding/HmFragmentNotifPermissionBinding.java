package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrimex.R;

/**
 * Binding for hm_fragment_notif_permission: one MaterialButton and one ImageView under a
 * ConstraintLayout root.
 */
public final class HmFragmentNotifPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final ImageView bg;

  private HmFragmentNotifPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action, @NonNull ImageView bg) {
    this.rootView = rootView;
    this.action = action;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmFragmentNotifPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the optional addView below is the only attachment. Passing true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.hm_fragment_notif_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmFragmentNotifPermissionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // action is checked before bg. If both are absent, only action is reported, because the block
    // exits on the first miss.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Built only when both views exist. A root of another type fails the ConstraintLayout cast.
      return new HmFragmentNotifPermissionBinding((ConstraintLayout) rootView, action, bg);
    }
    // Names the absent view by resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
