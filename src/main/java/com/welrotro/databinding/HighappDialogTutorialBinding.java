/*
 * Binds the highapp_dialog_tutorial layout: its ConstraintLayout root and twelve required
 * children. These are a ViewPager with a DotsIndicator, a Next button inside its frame, nested
 * layouts, and banner and native containers. inflate creates the views and passes the root to
 * bind, which checks the children in declaration order and only then calls the private
 * constructor. If any child is missing, bind throws a NullPointerException with the resource name
 * of the first missing ID. So a layout edit that drops or renames one of these IDs fails when
 * binding, not later when the view is first used.
 */
package com.welrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welrotro.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class HighappDialogTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayout bottomNative;

  @NonNull
  public final FrameLayout btnLay;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final FrameLayout layBot;

  @NonNull
  public final FrameLayout layNative;

  @NonNull
  public final LinearLayout nativeContainer;

  @NonNull
  public final ConstraintLayout rootInside;

  @NonNull
  public final ConstraintLayout tutLay;

  @NonNull
  public final ViewPager tutPager;

  /**
   * The child fields are public final so callers can use the views directly. rootView stays
   * private and is reached only through getRoot.
   */
  private HighappDialogTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bannerContainer, @NonNull LinearLayout bottomBanner,
      @NonNull LinearLayout bottomNative, @NonNull FrameLayout btnLay, @NonNull TextView btnNext,
      @NonNull DotsIndicator dots, @NonNull FrameLayout layBot, @NonNull FrameLayout layNative,
      @NonNull LinearLayout nativeContainer, @NonNull ConstraintLayout rootInside,
      @NonNull ConstraintLayout tutLay, @NonNull ViewPager tutPager) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomBanner = bottomBanner;
    this.bottomNative = bottomNative;
    this.btnLay = btnLay;
    this.btnNext = btnNext;
    this.dots = dots;
    this.layBot = layBot;
    this.layNative = layNative;
    this.nativeContainer = nativeContainer;
    this.rootInside = rootInside;
    this.tutLay = tutLay;
    this.tutPager = tutPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighappDialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root's layout attributes are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighappDialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so bind always gets the inflated root itself.
    // With attach true, parent must be non-null.
    View root = inflater.inflate(R.layout.highapp_dialog_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighappDialogTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.bannerContainer;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottomNative;
      LinearLayout bottomNative = ViewBindings.findChildViewById(rootView, id);
      if (bottomNative == null) {
        break missingId;
      }

      id = R.id.btnLay;
      FrameLayout btnLay = ViewBindings.findChildViewById(rootView, id);
      if (btnLay == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dots;
      // DotsIndicator comes from the viewpagerdotsindicator library. A view of a different class
      // under this ID would fail with ClassCastException at this assignment. The lookup does not
      // connect the indicator to tutPager.
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.layBot;
      FrameLayout layBot = ViewBindings.findChildViewById(rootView, id);
      if (layBot == null) {
        break missingId;
      }

      id = R.id.layNative;
      FrameLayout layNative = ViewBindings.findChildViewById(rootView, id);
      if (layNative == null) {
        break missingId;
      }

      id = R.id.nativeContainer;
      LinearLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.rootInside;
      // rootInside is a nested ConstraintLayout separate from the root. The search starts below
      // rootView, so the root itself is never returned here.
      ConstraintLayout rootInside = ViewBindings.findChildViewById(rootView, id);
      if (rootInside == null) {
        break missingId;
      }

      id = R.id.tutLay;
      ConstraintLayout tutLay = ViewBindings.findChildViewById(rootView, id);
      if (tutLay == null) {
        break missingId;
      }

      id = R.id.tutPager;
      ViewPager tutPager = ViewBindings.findChildViewById(rootView, id);
      if (tutPager == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; calling bind on any
      // other view type throws ClassCastException here.
      return new HighappDialogTutorialBinding((ConstraintLayout) rootView, bannerContainer,
          bottomBanner, bottomNative, btnLay, btnNext, dots, layBot, layNative, nativeContainer,
          rootInside, tutLay, tutPager);
    }
    // For example, a missing tutPager produces a message ending in its package:id/tutPager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
