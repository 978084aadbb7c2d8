/*
 * Binds the crop screen layout: it inflates el_activity_crop, finds its six required child views
 * by ID and holds them in public fields. getRoot() returns the root RelativeLayout.
 */
package com.dordavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ElActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final TextView setTxt;

  @NonNull
  public final TextView tvTitle;

  private ElActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CropImageView cropView, @NonNull RelativeLayout header, @NonNull ImageView rotate,
      @NonNull TextView setTxt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cropView = cropView;
    this.header = header;
    this.rotate = rotate;
    this.setTxt = setTxt;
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
  public static ElActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.el_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElActivityCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, and any null breaks out of this labelled block with id still
    // naming that view, so only the first missing view is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cropView;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.setTxt;
      TextView setTxt = ViewBindings.findChildViewById(rootView, id);
      if (setTxt == null) {
        break missingId;
      }

      // The layout ID tv_title fills the tvTitle field.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ElActivityCropBinding((RelativeLayout) rootView, back, cropView, header, rotate,
          setTxt, tvTitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
