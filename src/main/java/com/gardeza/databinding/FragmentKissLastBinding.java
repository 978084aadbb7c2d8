/*
 * Wraps the fragment_kiss_last layout, giving typed, non-null handles to its root ConstraintLayout
 * and nine child views. Callers either call inflate, which builds the view tree and then delegates
 * to bind, or call bind directly on a tree that already exists. bind looks up every required child
 * by id in a fixed order and builds the object only when all of them are found. The first absent
 * child ends the search with a NullPointerException naming that id. The constructor is private, so
 * these two static methods are the only way to get an instance.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class FragmentKissLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageLip;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textTryANewOne;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentKissLastBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ImageView imageLip, @NonNull ImageView imageView2,
      @NonNull TextView textDownload, @NonNull TextView textShare,
      @NonNull TextView textTryANewOne, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.imageLip = imageLip;
    this.imageView2 = imageView2;
    this.textDownload = textDownload;
    this.textShare = textShare;
    this.textTryANewOne = textTryANewOne;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKissLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while still
    // returning the inflated root, which bind needs; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.fragment_kiss_last, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissLastBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id that was not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image_lip;
      ImageView imageLip = ViewBindings.findChildViewById(rootView, id);
      if (imageLip == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_download;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_try_a_new_one;
      TextView textTryANewOne = ViewBindings.findChildViewById(rootView, id);
      if (textTryANewOne == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentKissLastBinding((ConstraintLayout) rootView, guideline3, imageLip,
          imageView2, textDownload, textShare, textTryANewOne, textView, textView2, textView3);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing
    // image_lip gives a message ending in id/image_lip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
