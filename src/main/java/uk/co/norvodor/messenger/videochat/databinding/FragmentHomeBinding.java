/*
 * Gives typed access to five required views of a LinearLayout-rooted screen: two RecyclerViews, an
 * AppCompatImageView, a ConstraintLayout and a LinearLayout. bind is the only factory, taking a
 * root view the caller already has. It resolves the ids in declaration order and aborts at the
 * first absent one, so every field of a returned instance is non-null. The object only holds the
 * references and does no work of its own.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aioRecyclerView;

  @NonNull
  public final RecyclerView homeItemsRv;

  @NonNull
  public final AppCompatImageView imagePlaceholder;

  // Declared as LinearLayout, so the view found under layout_add_remove must be one, or bind
  // throws ClassCastException.
  @NonNull
  public final LinearLayout layoutAddRemove;

  @NonNull
  public final ConstraintLayout layoutImagePlaceholder;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aioRecyclerView, @NonNull RecyclerView homeItemsRv,
      @NonNull AppCompatImageView imagePlaceholder, @NonNull LinearLayout layoutAddRemove,
      @NonNull ConstraintLayout layoutImagePlaceholder) {
    this.rootView = rootView;
    this.aioRecyclerView = aioRecyclerView;
    this.homeItemsRv = homeItemsRv;
    this.imagePlaceholder = imagePlaceholder;
    this.layoutAddRemove = layoutAddRemove;
    this.layoutImagePlaceholder = layoutImagePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order sets which id the error names: if home_items_rv and image_placeholder are both
    // missing, the message names home_items_rv.
    missingId: {
      id = R.id.aio_recycler_view;
      RecyclerView aioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aioRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_items_rv;
      RecyclerView homeItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsRv == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      AppCompatImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_add_remove;
      LinearLayout layoutAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddRemove == null) {
        break missingId;
      }

      id = R.id.layout_image_placeholder;
      ConstraintLayout layoutImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePlaceholder == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, aioRecyclerView, homeItemsRv,
          imagePlaceholder, layoutAddRemove, layoutImagePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
