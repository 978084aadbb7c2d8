/*
 * Holds typed references to the ten required views of the dialog_subscription layout under a
 * ConstraintLayout root: two image views, two RecyclerViews, five TextViews and a Button. inflate
 * creates the layout and passes its root to bind. bind looks the views up in a fixed order and
 * throws for the first id that is absent, so later missing ids go unreported until that one is
 * present. The holder only stores references; it sets no text, adapters or listeners.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class DialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final RecyclerView rvSubsItem;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final TextView textAuto;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textRestoreNew;

  // Typed as Button, so the view with id text_subs_button must be a Button or a subclass.
  @NonNull
  public final Button textSubsButton;

  @NonNull
  public final TextView textSubscribe;

  @NonNull
  public final TextView textView11;

  private DialogSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageView10,
      @NonNull RecyclerView rvSubsItem, @NonNull RecyclerView rvText, @NonNull TextView textAuto,
      @NonNull TextView textDesc, @NonNull TextView textRestoreNew, @NonNull Button textSubsButton,
      @NonNull TextView textSubscribe, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageView10 = imageView10;
    this.rvSubsItem = rvSubsItem;
    this.rvText = rvText;
    this.textAuto = textAuto;
    this.textDesc = textDesc;
    this.textRestoreNew = textRestoreNew;
    this.textSubsButton = textSubsButton;
    this.textSubscribe = textSubscribe;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root that bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that lookup, so the code
    // after the block knows which view was missing.
    missingId: {
      id = R.id.image_close;
      // The lookup result is cast to the declared type of each local; a view of another class with
      // this id throws ClassCastException here rather than being reported as missing.
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageView10;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.rv_subs_item;
      RecyclerView rvSubsItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSubsItem == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.text_auto;
      TextView textAuto = ViewBindings.findChildViewById(rootView, id);
      if (textAuto == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_restore_new;
      TextView textRestoreNew = ViewBindings.findChildViewById(rootView, id);
      if (textRestoreNew == null) {
        break missingId;
      }

      id = R.id.text_subs_button;
      Button textSubsButton = ViewBindings.findChildViewById(rootView, id);
      if (textSubsButton == null) {
        break missingId;
      }

      id = R.id.text_subscribe;
      TextView textSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribe == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast requires a ConstraintLayout.
      return new DialogSubscriptionBinding((ConstraintLayout) rootView, imageClose, imageView10,
          rvSubsItem, rvText, textAuto, textDesc, textRestoreNew, textSubsButton, textSubscribe,
          textView11);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if text_auto is the first absent view, the message is the fixed prefix followed
    // by text_auto's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
