/*
 * Gives typed access to a popup layout rooted in a ConstraintLayout: a background image, a
 * MaterialCheckBox and two text views. inflate builds the layout from R.layout.fake_popup_layout
 * and passes the new root to bind. bind looks up the four children by id in order and throws a
 * NullPointerException naming the first one missing. bind can also be called directly on a view
 * inflated elsewhere.
 */
package com.calmezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FakePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final MaterialCheckBox popupCheckBox;

  @NonNull
  public final TextView textGotIt;

  @NonNull
  public final TextView textInfo;

  private FakePopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBg, @NonNull MaterialCheckBox popupCheckBox,
      @NonNull TextView textGotIt, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.popupCheckBox = popupCheckBox;
    this.textGotIt = textGotIt;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but the parent supplied lets the parent shape the root's
    // layout params without adding it yet; the add happens below only when asked.
    View root = inflater.inflate(R.layout.fake_popup_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its annotation, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakePopupLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.image_bg;
      AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.popup_check_box;
      MaterialCheckBox popupCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (popupCheckBox == null) {
        break missingId;
      }

      id = R.id.text_got_it;
      TextView textGotIt = ViewBindings.findChildViewById(rootView, id);
      if (textGotIt == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, after all
      // four lookups have passed.
      return new FakePopupLayoutBinding((ConstraintLayout) rootView, imageBg, popupCheckBox,
          textGotIt, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
