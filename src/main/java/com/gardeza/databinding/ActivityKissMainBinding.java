/*
 * Gives typed access to the views of the activity_kiss_main layout: a toolbar, a fragment
 * container and six LinearLayouts named for top banner, bottom banner and native areas. Each
 * inflate method builds the tree and hands its root to bind. bind looks up every child by id and
 * returns a binding only when all eight are found; otherwise it throws. The root must itself be a
 * LinearLayout, and the fields never change after construction.
 */
package com.gardeza.databinding;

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

import com.gardeza.R;

public final class ActivityKissMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as LinearLayout rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerBottomContainer;

  @NonNull
  public final LinearLayout bannerTop;

  @NonNull
  public final LinearLayout bannerTopContainer;

  @NonNull
  public final LinearLayout nativeLayout;

  @NonNull
  public final LinearLayout nativeLayoutContainer;

  @NonNull
  public final FragmentContainerView navHostFragmentContentKissMain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after checking every view for null, so no field is ever null.
   */
  private ActivityKissMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBottom, @NonNull LinearLayout bannerBottomContainer,
      @NonNull LinearLayout bannerTop, @NonNull LinearLayout bannerTopContainer,
      @NonNull LinearLayout nativeLayout, @NonNull LinearLayout nativeLayoutContainer,
      @NonNull FragmentContainerView navHostFragmentContentKissMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerBottomContainer = bannerBottomContainer;
    this.bannerTop = bannerTop;
    this.bannerTopContainer = bannerTopContainer;
    this.nativeLayout = nativeLayout;
    this.nativeLayoutContainer = nativeLayoutContainer;
    this.navHostFragmentContentKissMain = navHostFragmentContentKissMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout parameters from a containing
   * view.
   */
  @NonNull
  public static ActivityKissMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and only added to parent afterwards when asked. parent
   * is used to build the root's layout parameters and must be non-null when attachToParent is
   * true, or addView fails.
   */
  @NonNull
  public static ActivityKissMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kiss_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKissMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing
    // view. For example, if banner_top is absent, the lookups stop there and the message names
    // banner_top, even if toolbar is missing too.
    missingId: {
      id = R.id.banner_bottom;
      LinearLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.banner_bottom_container;
      LinearLayout bannerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottomContainer == null) {
        break missingId;
      }

      id = R.id.banner_top;
      LinearLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.banner_top_container;
      LinearLayout bannerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopContainer == null) {
        break missingId;
      }

      id = R.id.native_layout;
      LinearLayout nativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeLayout == null) {
        break missingId;
      }

      id = R.id.native_layout_container;
      LinearLayout nativeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_kiss_main;
      FragmentContainerView navHostFragmentContentKissMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentKissMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityKissMainBinding((LinearLayout) rootView, bannerBottom,
          bannerBottomContainer, bannerTop, bannerTopContainer, nativeLayout,
          nativeLayoutContainer, navHostFragmentContentKissMain, toolbar);
    }
    // Turns the numeric id into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
