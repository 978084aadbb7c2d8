/*
 * Wraps the item_home layout, a LinearLayoutCompat holding one image and one text view, in an
 * object with a final field for each. inflate creates the views and passes them to bind. bind
 * checks that both child IDs are present before building the instance, so a caller never gets a
 * half-filled binding.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView homeModuleImage;

  @NonNull
  public final AppCompatTextView homeModuleName;

  private ItemHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView homeModuleImage, @NonNull AppCompatTextView homeModuleName) {
    this.rootView = rootView;
    this.homeModuleImage = homeModuleImage;
    this.homeModuleName = homeModuleName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item rather than parent, and bind needs the
    // item as its root. The manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.home_module_image;
      AppCompatImageView homeModuleImage = ViewBindings.findChildViewById(rootView, id);
      if (homeModuleImage == null) {
        break missingId;
      }

      id = R.id.home_module_name;
      AppCompatTextView homeModuleName = ViewBindings.findChildViewById(rootView, id);
      if (homeModuleName == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException even though
      // both children were found.
      return new ItemHomeBinding((LinearLayoutCompat) rootView, homeModuleImage, homeModuleName);
    }
    // Reached only by a break; getResourceName turns the numeric id into its text name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
