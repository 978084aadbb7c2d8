package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrimex.R;

/**
 * Binding for hm_item_tut: one tutorial page under a ConstraintLayout root.
 */
public final class HmItemTutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final LottieAnimationView tutImg;

  private HmItemTutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull LinearLayout layInfo, @NonNull LottieAnimationView tutImg) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.layInfo = layInfo;
    this.tutImg = tutImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmItemTutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hm_item_tut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmItemTutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.layInfo;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.tutImg;
      LottieAnimationView tutImg = ViewBindings.findChildViewById(rootView, id);
      if (tutImg == null) {
        break missingId;
      }

      return new HmItemTutBinding((ConstraintLayout) rootView, appIcon, appName, layInfo, tutImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
