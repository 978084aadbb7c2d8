/*
 * Binds the item_kiss_detect layout to typed handles for its ConstraintLayout root, two
 * AppCompatImageView children and one TextView. inflate creates the tree without attaching it
 * during inflation, adds it to parent only on request, then calls bind. bind resolves the three
 * ids in order and throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class ItemKissDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icRight1;

  @NonNull
  public final AppCompatImageView imageLip;

  @NonNull
  public final TextView textPosition;

  private ItemKissDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icRight1, @NonNull AppCompatImageView imageLip,
      @NonNull TextView textPosition) {
    this.rootView = rootView;
    this.icRight1 = icRight1;
    this.imageLip = imageLip;
    this.textPosition = textPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKissDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attach false, so root is the layout's own root view rather
    // than parent, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_kiss_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKissDetectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ic_right_1, image_lip, text_position; if the first two are present and
      // text_position is absent, id ends as text_position and that name is reported.
      id = R.id.ic_right_1;
      AppCompatImageView icRight1 = ViewBindings.findChildViewById(rootView, id);
      if (icRight1 == null) {
        break missingId;
      }

      id = R.id.image_lip;
      AppCompatImageView imageLip = ViewBindings.findChildViewById(rootView, id);
      if (imageLip == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      return new ItemKissDetectBinding((ConstraintLayout) rootView, icRight1, imageLip,
          textPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
