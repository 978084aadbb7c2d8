/*
 * Binds the custom edge screen layout, el_activity_custom_edge, into one public typed field per
 * required view. inflate() builds the view tree and hands it to bind(). bind() looks up seventeen
 * child IDs in a fixed order and throws on the first one that is absent. The only field not found
 * by ID is rlRoot, which is filled with the root view itself, so the layout's root must be a
 * RelativeLayout.
 */
package com.dordavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavo.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.richpath.RichPathView;

public final class ElActivityCustomEdgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final CardView cardSweet;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCardPreview;

  @NonNull
  public final ImageView imageGradient;

  /**
   * The four indicator fields are RichPathView instances, and bind() requires each of them.
   */
  @NonNull
  public final RichPathView imageIndicator1;

  @NonNull
  public final RichPathView imageIndicator2;

  @NonNull
  public final RichPathView imageIndicator3;

  @NonNull
  public final RichPathView imageIndicator4;

  @NonNull
  public final ImageView imagePalette;

  @NonNull
  public final ConstraintLayout layoutBorder;

  @NonNull
  public final FrameLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutPalette;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Same object as rootView; bind() fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * tabLayout and tabLayoutLight are separate views with their own IDs, and bind() fails if either
   * is missing.
   */
  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final SegmentTabLayout tabLayoutLight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind(), after every required view has been found.
   */
  private ElActivityCustomEdgeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCreate,
      @NonNull CardView cardSweet, @NonNull ImageView imageBack,
      @NonNull ImageView imageCardPreview, @NonNull ImageView imageGradient,
      @NonNull RichPathView imageIndicator1, @NonNull RichPathView imageIndicator2,
      @NonNull RichPathView imageIndicator3, @NonNull RichPathView imageIndicator4,
      @NonNull ImageView imagePalette, @NonNull ConstraintLayout layoutBorder,
      @NonNull FrameLayout layoutIndicator, @NonNull LinearLayout layoutPalette,
      @NonNull RelativeLayout layoutToolbar, @NonNull RelativeLayout rlRoot,
      @NonNull SegmentTabLayout tabLayout, @NonNull SegmentTabLayout tabLayoutLight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cardSweet = cardSweet;
    this.imageBack = imageBack;
    this.imageCardPreview = imageCardPreview;
    this.imageGradient = imageGradient;
    this.imageIndicator1 = imageIndicator1;
    this.imageIndicator2 = imageIndicator2;
    this.imageIndicator3 = imageIndicator3;
    this.imageIndicator4 = imageIndicator4;
    this.imagePalette = imagePalette;
    this.layoutBorder = layoutBorder;
    this.layoutIndicator = layoutIndicator;
    this.layoutPalette = layoutPalette;
    this.layoutToolbar = layoutToolbar;
    this.rlRoot = rlRoot;
    this.tabLayout = tabLayout;
    this.tabLayoutLight = tabLayoutLight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller, such as setContentView, to
   * place the root.
   */
  @NonNull
  public static ElActivityCustomEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElActivityCustomEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the view is added by hand
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.el_activity_custom_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElActivityCustomEdgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, and a null result breaks out of this labelled block
    // with id naming that view; the throw after the block then reports it. Lookups run in field
    // order, so if several views are absent only the first in this sequence is named.
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.card_sweet;
      CardView cardSweet = ViewBindings.findChildViewById(rootView, id);
      if (cardSweet == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_card_preview;
      ImageView imageCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageCardPreview == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      ImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      // The four indicators are checked in number order, 1 to 4.
      id = R.id.image_indicator_1;
      RichPathView imageIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator1 == null) {
        break missingId;
      }

      id = R.id.image_indicator_2;
      RichPathView imageIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator2 == null) {
        break missingId;
      }

      id = R.id.image_indicator_3;
      RichPathView imageIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator3 == null) {
        break missingId;
      }

      id = R.id.image_indicator_4;
      RichPathView imageIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator4 == null) {
        break missingId;
      }

      id = R.id.image_palette;
      ImageView imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      id = R.id.layout_border;
      ConstraintLayout layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      FrameLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_palette;
      LinearLayout layoutPalette = ViewBindings.findChildViewById(rootView, id);
      if (layoutPalette == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // rlRoot is the root cast to RelativeLayout, so it needs no lookup or null check; a root of
      // another type throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_light;
      SegmentTabLayout tabLayoutLight = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLight == null) {
        break missingId;
      }

      // The layout ID tv_title fills the tvTitle field and is the last of the seventeen lookups.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and rootView and rlRoot
      // receive the same object.
      return new ElActivityCustomEdgeBinding((RelativeLayout) rootView, btnCreate, cardSweet,
          imageBack, imageCardPreview, imageGradient, imageIndicator1, imageIndicator2,
          imageIndicator3, imageIndicator4, imagePalette, layoutBorder, layoutIndicator,
          layoutPalette, layoutToolbar, rlRoot, tabLayout, tabLayoutLight, tvTitle);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
