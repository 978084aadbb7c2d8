/*
 * Holds typed references to the ConstraintLayout root and four children of the fake alarm dialog
 * layout: a background image and the allow, close and info texts. There is no inflate method here,
 * so bind on a view built elsewhere is the only factory, and it fails fast on the first child it
 * cannot find.
 */
package com.calmezo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;

public final class FakeAlarmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final TextView textAllow;

  @NonNull
  public final AppCompatTextView textClose;

  @NonNull
  public final TextView textInfo;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private FakeAlarmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBg, @NonNull TextView textAllow,
      @NonNull AppCompatTextView textClose, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.textAllow = textAllow;
    this.textClose = textClose;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeAlarmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_bg;
      AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.text_allow;
      TextView textAllow = ViewBindings.findChildViewById(rootView, id);
      if (textAllow == null) {
        break missingId;
      }

      id = R.id.text_close;
      AppCompatTextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // An unchecked cast: a root of another type throws ClassCastException only after every child
      // lookup has passed.
      return new FakeAlarmDialogBinding((ConstraintLayout) rootView, imageBg, textAllow, textClose,
          textInfo);
    }
    // Builds the exception text from the last id assigned, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
