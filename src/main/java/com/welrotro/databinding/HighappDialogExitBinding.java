/*
 * Binds the highapp_dialog_exit layout: a LinearLayout root plus nine required children, including
 * the cancel and exit buttons and the nativeLarge container. inflate builds the hierarchy and
 * passes it to bind. bind resolves the children one ID at a time and constructs the binding only
 * after all nine are found. A missing child stops binding with a NullPointerException that names
 * that ID's resource. Only the three-argument inflate exists here, so callers always pass a parent
 * and say whether to attach.
 */
package com.welrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrotro.R;

public final class HighappDialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout iconBg;

  @NonNull
  public final ImageView imgDoor;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout nativeLarge;

  /**
   * Private, so every instance has passed the checks in bind; each field is final and set once
   * here.
   */
  private HighappDialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnExit, @NonNull TextView dialogText, @NonNull TextView dialogTitle,
      @NonNull FrameLayout iconBg, @NonNull ImageView imgDoor, @NonNull ImageView imgHeader,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout nativeLarge) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.iconBg = iconBg;
    this.imgDoor = imgDoor;
    this.imgHeader = imgHeader;
    this.linearLayout = linearLayout;
    this.nativeLarge = nativeLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighappDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still takes layout params from parent, and attaching is left to
    // the addView below. A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.highapp_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighappDialogExitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a structured jump: any failed lookup breaks out with id still
    // holding the ID just tried, and the code after the block turns that into the error.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views beneath rootView. The order of lookups only decides
      // which missing ID is reported first.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iconBg;
      FrameLayout iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.imgDoor;
      ImageView imgDoor = ViewBindings.findChildViewById(rootView, id);
      if (imgDoor == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nativeLarge;
      LinearLayout nativeLarge = ViewBindings.findChildViewById(rootView, id);
      if (nativeLarge == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one; a root of another type fails
      // here with ClassCastException.
      return new HighappDialogExitBinding((LinearLayout) rootView, btnCancel, btnExit, dialogText,
          dialogTitle, iconBg, imgDoor, imgHeader, linearLayout, nativeLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if imgDoor is absent, the message ends with that ID's resource name in
    // package:id/imgDoor form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
