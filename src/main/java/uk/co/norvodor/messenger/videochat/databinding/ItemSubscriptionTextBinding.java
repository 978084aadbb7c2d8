/*
 * Binds the item_subscription_text layout, a LinearLayout with one text view, so callers reach
 * that view through the textSubs field. inflate and bind both lead to the private constructor.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

public final class ItemSubscriptionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textSubs;

  private ItemSubscriptionTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textSubs) {
    this.rootView = rootView;
    this.textSubs = textSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item itself for bind. addView below does the
    // attaching, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_subscription_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With only one lookup, the break path can only report text_subs.
    missingId: {
      id = R.id.text_subs;
      AppCompatTextView textSubs = ViewBindings.findChildViewById(rootView, id);
      if (textSubs == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemSubscriptionTextBinding((LinearLayout) rootView, textSubs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
