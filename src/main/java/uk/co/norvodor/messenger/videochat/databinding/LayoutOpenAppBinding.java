/*
 * Gives typed fields for the layout_open_app view: an image, a LinearLayout and four text views,
 * inside a ConstraintLayout root. inflate creates the tree from the layout resource and passes it
 * to bind. bind, which also serves views inflated elsewhere, searches for all six children in turn
 * and builds the instance only when every one is found. A missing child ends the whole bind with
 * an exception rather than producing a binding with a null field.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class LayoutOpenAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textYesOpen;

  private LayoutOpenAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMain,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textCancel,
      @NonNull TextView textContent, @NonNull TextView textTitle, @NonNull TextView textYesOpen) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.linearLayout4 = linearLayout4;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textYesOpen = textYesOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups share one exit, and whichever ID is in id at the break is the one reported. For
    // example, if image_main, linearLayout4 and text_cancel are found but text_content is missing,
    // the message names text_content.
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_yes_open;
      TextView textYesOpen = ViewBindings.findChildViewById(rootView, id);
      if (textYesOpen == null) {
        break missingId;
      }

      // The arguments follow the constructor's field order. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutOpenAppBinding((ConstraintLayout) rootView, imageMain, linearLayout4,
          textCancel, textContent, textTitle, textYesOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
