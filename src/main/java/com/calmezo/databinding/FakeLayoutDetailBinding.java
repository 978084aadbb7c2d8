/*
 * Holds typed references to the ConstraintLayout root of fake_layout_detail and its twelve named
 * children: images, plus and minus buttons, caller and seconds texts, and the voice and video call
 * labels. inflate creates the view and hands its root to bind, which resolves each child by id in
 * declaration order and either returns a complete instance or throws naming the first id it could
 * not find. rootDetail is the root itself rather than a looked-up child, so it and getRoot refer
 * to the same view.
 */
package com.calmezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;

public final class FakeLayoutDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgSec;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView imageCaller;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView: the layout's root carries this id, and bind fills it by casting the
   * root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootDetail;

  @NonNull
  public final TextView textNameCaller;

  @NonNull
  public final TextView textSec;

  @NonNull
  public final TextView textSecTranslate;

  @NonNull
  public final AppCompatTextView videoCall;

  @NonNull
  public final AppCompatTextView voiceCall;

  /**
   * Private, so bind is the only producer and every field is non-null once an instance exists.
   */
  private FakeLayoutDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgSec,
      @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull ImageView imageCaller,
      @NonNull ImageView imageCancel, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout rootDetail,
      @NonNull TextView textNameCaller, @NonNull TextView textSec,
      @NonNull TextView textSecTranslate, @NonNull AppCompatTextView videoCall,
      @NonNull AppCompatTextView voiceCall) {
    this.rootView = rootView;
    this.bgSec = bgSec;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.imageCaller = imageCaller;
    this.imageCancel = imageCancel;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.rootDetail = rootDetail;
    this.textNameCaller = textNameCaller;
    this.textSec = textSec;
    this.textSecTranslate = textSecTranslate;
    this.videoCall = videoCall;
    this.voiceCall = voiceCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists here; pass a null parent with attachToParent false to
   * inflate without a container.
   */
  @NonNull
  public static FakeLayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own view, not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fake_layout_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeLayoutDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one first writes its id, so after a break id names the
    // earliest missing child; with btn_plus and voice_call both absent, btn_plus is reported.
    missingId: {
      id = R.id.bg_sec;
      ImageView bgSec = ViewBindings.findChildViewById(rootView, id);
      if (bgSec == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.image_caller;
      ImageView imageCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageCaller == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root's own id could never
      // match; casting the root is how rootDetail is obtained.
      ConstraintLayout rootDetail = (ConstraintLayout) rootView;

      id = R.id.text_name_caller;
      TextView textNameCaller = ViewBindings.findChildViewById(rootView, id);
      if (textNameCaller == null) {
        break missingId;
      }

      id = R.id.text_sec;
      TextView textSec = ViewBindings.findChildViewById(rootView, id);
      if (textSec == null) {
        break missingId;
      }

      id = R.id.text_sec_translate;
      TextView textSecTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textSecTranslate == null) {
        break missingId;
      }

      id = R.id.video_call;
      AppCompatTextView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.voice_call;
      AppCompatTextView voiceCall = ViewBindings.findChildViewById(rootView, id);
      if (voiceCall == null) {
        break missingId;
      }

      // Both rootView and rootDetail receive the same cast root, so getRoot() == rootDetail always
      // holds.
      return new FakeLayoutDetailBinding((ConstraintLayout) rootView, bgSec, btnMinus, btnPlus,
          imageCaller, imageCancel, imageView, linearLayout, rootDetail, textNameCaller, textSec,
          textSecTranslate, videoCall, voiceCall);
    }
    // getResourceName turns the int id into package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
