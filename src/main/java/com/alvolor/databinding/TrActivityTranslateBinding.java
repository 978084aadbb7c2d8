/*
 * View binding for the tr_activity_translate layout, whose LinearLayout root is the only view it
 * exposes; it either inflates the layout or wraps an existing root.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvolor.R;

public final class TrActivityTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TrActivityTranslateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tr_activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrActivityTranslateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails with ClassCastException.
    return new TrActivityTranslateBinding((LinearLayout) rootView);
  }
}
