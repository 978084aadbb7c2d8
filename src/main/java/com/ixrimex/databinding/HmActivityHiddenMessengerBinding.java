package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrimex.R;

/**
 * Binding for hm_activity_hidden_messenger. The root must be a LinearLayout, and no child views
 * are bound.
 */
public final class HmActivityHiddenMessengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HmActivityHiddenMessengerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmActivityHiddenMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmActivityHiddenMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the addView below attaches it exactly once. If attachToParent
    // is true with a null parent, this throws NullPointerException.
    View root = inflater.inflate(R.layout.hm_activity_hidden_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmActivityHiddenMessengerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayout, this throws ClassCastException.
    return new HmActivityHiddenMessengerBinding((LinearLayout) rootView);
  }
}
