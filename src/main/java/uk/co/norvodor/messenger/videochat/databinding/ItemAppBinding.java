/*
 * Wraps one item_app layout, whose LinearLayout root holds two ImageViews with ids image_ad and
 * image_app. inflate creates the layout and binds it. bind looks up both ids under the root and
 * throws a NullPointerException naming the first missing one.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final ImageView imageApp;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAd,
      @NonNull ImageView imageApp) {
    this.rootView = rootView;
    this.imageAd = imageAd;
    this.imageApp = imageApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the item's own root, which bind needs;
    // parent, if given, still supplies layout params. When attachToParent is true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // image_ad is checked before image_app, so if both are missing the message names image_ad.
    missingId: {
      id = R.id.image_ad;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.image_app;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new ItemAppBinding((LinearLayout) rootView, imageAd, imageApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
