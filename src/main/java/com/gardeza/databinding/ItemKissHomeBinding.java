/*
 * Binds the item_kiss_home layout to typed handles for a Guideline, two AppCompatImageView
 * children and a TextView beneath a ConstraintLayout root. inflate creates the tree detached, adds
 * it to parent only when asked, then passes it to bind. bind resolves guideline2, ic_right_1,
 * image and text in that order and stops at the first one missing. It reports that id's resource
 * name in a NullPointerException, and the shared id variable is what carries the name out of the
 * labeled block.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class ItemKissHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView icRight1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  private ItemKissHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView icRight1, @NonNull AppCompatImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.icRight1 = icRight1;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKissHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // still returning the inflated root, not parent, for bind.
    View root = inflater.inflate(R.layout.item_kiss_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKissHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is required like any other child, so removing it from the layout makes bind
      // throw even though it draws nothing.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ic_right_1;
      AppCompatImageView icRight1 = ViewBindings.findChildViewById(rootView, id);
      if (icRight1 == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemKissHomeBinding((ConstraintLayout) rootView, guideline2, icRight1, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
