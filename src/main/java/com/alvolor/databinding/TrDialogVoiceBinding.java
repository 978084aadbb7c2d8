/*
 * View binding for a dialog layout with a ConstraintLayout root. bind looks up each required child
 * by id and wraps them together with the root. A missing child aborts the lookup and is reported
 * by its resource name.
 */
package com.alvolor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.R;

public final class TrDialogVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final LinearLayout btnDone;

  /**
   * The same object as rootView, exposed under its id name.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtPartialResult;

  private TrDialogVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDismiss,
      @NonNull LinearLayout btnDone, @NonNull ConstraintLayout dialogRoot,
      @NonNull ImageView imageView, @NonNull TextView textView2,
      @NonNull TextView txtPartialResult) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnDone = btnDone;
    this.dialogRoot = dialogRoot;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.txtPartialResult = txtPartialResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrDialogVoiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any lookup that returns null breaks out of this labelled block to the error path below;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.btnDismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnDone;
      LinearLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root is not searched for; it is cast directly, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtPartialResult;
      TextView txtPartialResult = ViewBindings.findChildViewById(rootView, id);
      if (txtPartialResult == null) {
        break missingId;
      }

      return new TrDialogVoiceBinding((ConstraintLayout) rootView, btnDismiss, btnDone, dialogRoot,
          imageView, textView2, txtPartialResult);
    }
    // For example, if btnDone is absent, id is still R.id.btnDone and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
