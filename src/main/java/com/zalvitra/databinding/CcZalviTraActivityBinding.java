package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitra.R;

/**
 * View binding of cc_zalvi_tra_activity.
 */
public final class CcZalviTraActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayout topBanner;

  private CcZalviTraActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBanner, @NonNull LinearLayout topBanner) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcZalviTraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.cc_zalvi_tra_activity, null, false));
  }

  @NonNull
  public static CcZalviTraActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBanner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      return new CcZalviTraActivityBinding((LinearLayout) rootView, bottomBanner, topBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
