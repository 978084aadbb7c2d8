/*
 * Binds the tr_fragment_result layout without data binding. bind looks up seven required children
 * of a FrameLayout root by id and keeps direct references to them. The labeled block lets every
 * lookup share one failure path, where id still holds the id that was not found. inflate always
 * inflates detached, attaches by hand when asked, then passes the new root to bind.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.R;

public final class TrFragmentResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTranslate;

  @NonNull
  public final TextView itemConfidence;

  @NonNull
  public final TextView itemObject;

  @NonNull
  public final LinearLayout layImgTxt;

  @NonNull
  public final LinearLayout layObject;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView translateText;

  private TrFragmentResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnTranslate,
      @NonNull TextView itemConfidence, @NonNull TextView itemObject,
      @NonNull LinearLayout layImgTxt, @NonNull LinearLayout layObject,
      @NonNull RecyclerView rvItems, @NonNull TextView translateText) {
    this.rootView = rootView;
    this.btnTranslate = btnTranslate;
    this.itemConfidence = itemConfidence;
    this.itemObject = itemObject;
    this.layImgTxt = layImgTxt;
    this.layObject = layObject;
    this.rvItems = rvItems;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static TrFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps inflation the same whatever
    // attachToParent is; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.tr_fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrFragmentResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view, so only that one is reported
    // even when several are missing.
    missingId: {
      id = R.id.btnTranslate;
      ImageView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.item_confidence;
      TextView itemConfidence = ViewBindings.findChildViewById(rootView, id);
      if (itemConfidence == null) {
        break missingId;
      }

      id = R.id.item_object;
      TextView itemObject = ViewBindings.findChildViewById(rootView, id);
      if (itemObject == null) {
        break missingId;
      }

      id = R.id.layImgTxt;
      LinearLayout layImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (layImgTxt == null) {
        break missingId;
      }

      id = R.id.layObject;
      LinearLayout layObject = ViewBindings.findChildViewById(rootView, id);
      if (layObject == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.translateText;
      TextView translateText = ViewBindings.findChildViewById(rootView, id);
      if (translateText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new TrFragmentResultBinding((FrameLayout) rootView, btnTranslate, itemConfidence,
          itemObject, layImgTxt, layObject, rvItems, translateText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example the rv_items name when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
