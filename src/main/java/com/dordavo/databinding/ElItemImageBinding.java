/*
 * Binds the el_item_image layout: a CardView root, also exposed as cvRoot, with an image and a
 * locked image that bind() finds by ID.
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

public final class ElItemImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageLocked;

  private ElItemImageBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView image, @NonNull ImageView imageLocked) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.image = image;
    this.imageLocked = imageLocked;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params without attaching; the view is added by hand only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ElItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.el_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // cvRoot is the root itself cast to CardView; a root of another type throws
      // ClassCastException.
      CardView cvRoot = (CardView) rootView;

      // Both children are required; image is checked before image_locked, so if both are absent
      // the error names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_locked;
      ImageView imageLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageLocked == null) {
        break missingId;
      }

      return new ElItemImageBinding((CardView) rootView, cvRoot, image, imageLocked);
    }
    // Turns the missing view's numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
