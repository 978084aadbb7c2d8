/*
 * Binds the h_intro_activity layout: its root ConstraintLayout and six required child views.
 * inflate builds the layout and passes it to bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all of them are found. The first missing ID is reported by name
 * in a NullPointerException. The constructor is private, so instances come only from inflate or
 * bind.
 */
package com.welrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrotro.R;

public final class HIntroActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final ImageView topHearder;

  @NonNull
  public final TextView txtWait;

  private HIntroActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView imgBg, @NonNull ProgressBar progressBar, @NonNull TextView textAppName,
      @NonNull ImageView topHearder, @NonNull TextView txtWait) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.imgBg = imgBg;
    this.progressBar = progressBar;
    this.textAppName = textAppName;
    this.topHearder = topHearder;
    this.txtWait = txtWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root can be added explicitly below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.h_intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HIntroActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.topHearder;
      ImageView topHearder = ViewBindings.findChildViewById(rootView, id);
      if (topHearder == null) {
        break missingId;
      }

      id = R.id.txtWait;
      TextView txtWait = ViewBindings.findChildViewById(rootView, id);
      if (txtWait == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new HIntroActivityBinding((ConstraintLayout) rootView, appIcon, imgBg, progressBar,
          textAppName, topHearder, txtWait);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
