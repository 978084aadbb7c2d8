/*
 * Binds the el_item_border layout: a CardView root, also exposed as cvRoot, holding border, locked
 * and selected images that bind() finds by ID. Only the three-argument inflate exists, so every
 * caller states a parent and whether to attach.
 */
package com.dordavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavo.R;

public final class ElItemBorderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final ImageView imageLocked;

  @NonNull
  public final ImageView imageSelected;

  /**
   * Private, so instances come only from bind() once all three child images are found.
   */
  private ElItemBorderBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView imageBorder, @NonNull ImageView imageLocked,
      @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.imageBorder = imageBorder;
    this.imageLocked = imageLocked;
    this.imageSelected = imageSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater uses the parent for the root's layout params even without attaching; parent may
   * be null, but must be non-null when attachToParent is true, because the view is then added by
   * hand.
   */
  @NonNull
  public static ElItemBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.el_item_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElItemBorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // cvRoot is the root itself cast to CardView, so it needs no lookup; a root of another type
      // throws ClassCastException.
      CardView cvRoot = (CardView) rootView;

      // Three lookups follow in order, each setting id first, so the exception below names the
      // first missing view.
      id = R.id.image_border;
      ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.image_locked;
      ImageView imageLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageLocked == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      return new ElItemBorderBinding((CardView) rootView, cvRoot, imageBorder, imageLocked,
          imageSelected);
    }
    // Turns the missing view's numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
