/*
 * Gives typed access to the item_device_installed_app layout: two images and a text view under a
 * ConstraintLayout root. inflate builds a new view tree and hands it to bind, while bind alone
 * wraps a view that already exists. Both paths end in the private constructor, so an instance
 * exists only once every field was found.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class ItemDeviceInstalledAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textAppName;

  private ItemDeviceInstalledAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageApp, @NonNull ImageView imageCheck, @NonNull TextView textAppName) {
    this.rootView = rootView;
    this.imageApp = imageApp;
    this.imageCheck = imageCheck;
    this.textAppName = textAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInstalledAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. Attaching is done by
    // hand so that root stays the item itself, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInstalledAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id on the first view not found: if image_app exists but image_check does not,
    // the error names image_check and text_app_name is never searched.
    missingId: {
      id = R.id.image_app;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      return new ItemDeviceInstalledAppBinding((ConstraintLayout) rootView, imageApp, imageCheck,
          textAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
