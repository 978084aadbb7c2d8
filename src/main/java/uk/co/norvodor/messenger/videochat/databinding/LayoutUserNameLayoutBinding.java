/*
 * Binds the layout_user_name_layout view, a ConstraintLayout root holding an EditText, a
 * Guideline, an image and three text views, to one field each. inflate builds the tree and passes
 * it to bind, which finds all six children in a fixed order before calling the private
 * constructor. If any child is absent, bind throws and no binding exists, so code using the fields
 * can rely on each being non-null.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class LayoutUserNameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textView3;

  private LayoutUserNameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editUserName, @NonNull Guideline guideline9, @NonNull ImageView imageView2,
      @NonNull TextView textCancel, @NonNull TextView textSave, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.editUserName = editUserName;
    this.guideline9 = guideline9;
    this.imageView2 = imageView2;
    this.textCancel = textCancel;
    this.textSave = textSave;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root instead of parent. The addView below
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserNameLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides the message: if edit_user_name and guideline9 are found but
    // imageView2 is not, the error names imageView2 and the three text views are never searched.
    missingId: {
      id = R.id.edit_user_name;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      // The Guideline is looked up like any other view, so it too must be present or bind fails
      // here.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or it throws ClassCastException.
      return new LayoutUserNameLayoutBinding((ConstraintLayout) rootView, editUserName, guideline9,
          imageView2, textCancel, textSave, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
