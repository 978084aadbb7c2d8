/*
 * Binds the item_subs layout, a ConstraintLayout root with a background image and three text
 * views, to named fields. inflate makes the view tree and passes it to bind. bind looks up the
 * four children in a fixed order and fails on the first absent one, so the fields are only ever
 * set together and are never null.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class ItemSubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final TextView textPopular;

  @NonNull
  public final TextView textSubsPrice;

  @NonNull
  public final TextView textSubsTime;

  private ItemSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBg, @NonNull TextView textPopular,
      @NonNull TextView textSubsPrice, @NonNull TextView textSubsTime) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.textPopular = textPopular;
    this.textSubsPrice = textSubsPrice;
    this.textSubsTime = textSubsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here for layout params only. Attaching separately keeps root as the inflated
    // item, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for the error: if image_bg and text_popular are present but text_subs_price is
    // missing, id holds text_subs_price at the break and text_subs_time is skipped.
    missingId: {
      id = R.id.image_bg;
      AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.text_popular;
      TextView textPopular = ViewBindings.findChildViewById(rootView, id);
      if (textPopular == null) {
        break missingId;
      }

      id = R.id.text_subs_price;
      TextView textSubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSubsPrice == null) {
        break missingId;
      }

      id = R.id.text_subs_time;
      TextView textSubsTime = ViewBindings.findChildViewById(rootView, id);
      if (textSubsTime == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast, even after all four
      // lookups succeeded.
      return new ItemSubsBinding((ConstraintLayout) rootView, imageBg, textPopular, textSubsPrice,
          textSubsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
