package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvitra.R;

/**
 * View binding of cc_callscreen_fragment.
 */
public final class CcCallscreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final View btnNo;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final LottieAnimationView btnYes;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selectContact;

  @NonNull
  public final TextView setAsZalvitra;

  @NonNull
  public final VideoView video;

  private CcCallscreenFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView back, @NonNull TextView btnNext, @NonNull View btnNo, @NonNull TextView btnPrev, @NonNull LottieAnimationView btnYes, @NonNull ImageView img, @NonNull ProgressBar loading, @NonNull TextView name, @NonNull TextView selectContact, @NonNull TextView setAsZalvitra, @NonNull VideoView video) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.btnNext = btnNext;
    this.btnNo = btnNo;
    this.btnPrev = btnPrev;
    this.btnYes = btnYes;
    this.img = img;
    this.loading = loading;
    this.name = name;
    this.selectContact = selectContact;
    this.setAsZalvitra = setAsZalvitra;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcCallscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_callscreen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcCallscreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNo;
      View btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnYes;
      LottieAnimationView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectContact;
      TextView selectContact = ViewBindings.findChildViewById(rootView, id);
      if (selectContact == null) {
        break missingId;
      }

      id = R.id.setAsZalvitra;
      TextView setAsZalvitra = ViewBindings.findChildViewById(rootView, id);
      if (setAsZalvitra == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new CcCallscreenFragmentBinding((ConstraintLayout) rootView, avatar, back, btnNext, btnNo, btnPrev, btnYes, img, loading, name, selectContact, setAsZalvitra, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
