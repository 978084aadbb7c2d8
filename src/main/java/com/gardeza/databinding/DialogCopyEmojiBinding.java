/*
 * Binds the dialog_copy_emoji layout, whose root must be a ConstraintLayout, to eleven typed
 * views: an edit text, five image views, two LinearLayouts and three text views. inflate creates
 * the tree and passes it to bind. bind checks each child id in a fixed order and either builds the
 * binding or throws, naming the first view it could not find. There is no single-argument inflate,
 * so callers always give a parent and say whether to attach.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class DialogCopyEmojiBinding implements ViewBinding {
  /**
   * This is the view passed to bind, not a child found by id. getRoot returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextCopy;

  @NonNull
  public final ImageView imageClose;

  /**
   * imageCopy15, imageCopy30 and imageCopy50 are separate fields, each matched to its own id. A
   * layout that lacks any one of them makes bind fail.
   */
  @NonNull
  public final ImageView imageCopy15;

  @NonNull
  public final ImageView imageCopy30;

  @NonNull
  public final ImageView imageCopy50;

  @NonNull
  public final ImageView imageMainBg;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textCustomCopy;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textView4;

  /**
   * Reached only from bind, once all eleven lookups have returned non-null views.
   */
  private DialogCopyEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextCopy, @NonNull ImageView imageClose,
      @NonNull ImageView imageCopy15, @NonNull ImageView imageCopy30, @NonNull ImageView imageCopy50,
      @NonNull ImageView imageMainBg, @NonNull LinearLayout layoutBanner,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textCustomCopy,
      @NonNull TextView textInfo, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.editTextCopy = editTextCopy;
    this.imageClose = imageClose;
    this.imageCopy15 = imageCopy15;
    this.imageCopy30 = imageCopy30;
    this.imageCopy50 = imageCopy50;
    this.imageMainBg = imageMainBg;
    this.layoutBanner = layoutBanner;
    this.linearLayout2 = linearLayout2;
    this.textCustomCopy = textCustomCopy;
    this.textInfo = textInfo;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true. In
   * that case parent must not be null.
   */
  @NonNull
  public static DialogCopyEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copy_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyEmojiBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves the failing one. If
    // image_copy_30 is missing, edit_text_copy, image_close and image_copy_15 are found first,
    // then id stays at image_copy_30 for the message.
    missingId: {
      id = R.id.edit_text_copy;
      AppCompatEditText editTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (editTextCopy == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_copy_15;
      ImageView imageCopy15 = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy15 == null) {
        break missingId;
      }

      id = R.id.image_copy_30;
      ImageView imageCopy30 = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy30 == null) {
        break missingId;
      }

      id = R.id.image_copy_50;
      ImageView imageCopy50 = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy50 == null) {
        break missingId;
      }

      id = R.id.image_main_bg;
      ImageView imageMainBg = ViewBindings.findChildViewById(rootView, id);
      if (imageMainBg == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // linearLayout2 and textView4 are bound the same way as the rest; none of the eleven views
      // is optional.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.text_custom_copy;
      TextView textCustomCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCustomCopy == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCopyEmojiBinding((ConstraintLayout) rootView, editTextCopy, imageClose,
          imageCopy15, imageCopy30, imageCopy50, imageMainBg, layoutBanner, linearLayout2,
          textCustomCopy, textInfo, textView4);
    }
    // Builds the message from the resource name of the id left by the break, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
