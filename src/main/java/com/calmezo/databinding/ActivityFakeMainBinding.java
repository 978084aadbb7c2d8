/*
 * Holds typed references to the root LinearLayout and six children of the activity_fake_main
 * layout: a toolbar, a fragment container, and banner and small-native LinearLayouts with their
 * containers. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or call bind on a view already inflated from that layout. bind looks up each
 * child by id in a fixed order and builds an instance only when every one is found; otherwise it
 * throws and names the first id it could not resolve.
 */
package com.calmezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;

public final class ActivityFakeMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root can't be swapped after
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fakeLayoutBanner;

  @NonNull
  public final LinearLayout fakeLayoutBannerContainer;

  @NonNull
  public final LinearLayout fakeLayoutSmallNative;

  @NonNull
  public final LinearLayout fakeLayoutSmallNativeContainer;

  @NonNull
  public final FragmentContainerView navFakeHostFragment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only path that creates an instance and every field is non-null once
   * set.
   */
  private ActivityFakeMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fakeLayoutBanner, @NonNull LinearLayout fakeLayoutBannerContainer,
      @NonNull LinearLayout fakeLayoutSmallNative,
      @NonNull LinearLayout fakeLayoutSmallNativeContainer,
      @NonNull FragmentContainerView navFakeHostFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fakeLayoutBanner = fakeLayoutBanner;
    this.fakeLayoutBannerContainer = fakeLayoutBannerContainer;
    this.fakeLayoutSmallNative = fakeLayoutSmallNative;
    this.fakeLayoutSmallNativeContainer = fakeLayoutSmallNativeContainer;
    this.navFakeHostFragment = navFakeHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params come from the layout alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflate would otherwise
    // return the parent and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_fake_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // one; for example, if only toolbar is absent, every earlier lookup succeeds and the message
    // names toolbar.
    missingId: {
      id = R.id.fake_layout_banner;
      LinearLayout fakeLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayoutBanner == null) {
        break missingId;
      }

      id = R.id.fake_layout_banner_container;
      LinearLayout fakeLayoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.fake_layout_small_native;
      LinearLayout fakeLayoutSmallNative = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayoutSmallNative == null) {
        break missingId;
      }

      id = R.id.fake_layout_small_native_container;
      LinearLayout fakeLayoutSmallNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayoutSmallNativeContainer == null) {
        break missingId;
      }

      id = R.id.nav_fake_host_fragment;
      FragmentContainerView navFakeHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFakeHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that isn't a LinearLayout throws
      // ClassCastException here after all children were found.
      return new ActivityFakeMainBinding((LinearLayout) rootView, fakeLayoutBanner,
          fakeLayoutBannerContainer, fakeLayoutSmallNative, fakeLayoutSmallNativeContainer,
          navFakeHostFragment, toolbar);
    }
    // getResourceName gives the full form package:type/entry, which makes the message identify the
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
