/*
 * Gives typed access to a fragment screen rooted in a LinearLayout: three image buttons, a nested
 * edit form, a native container layout and a text view. inflate builds
 * R.layout.fragment_fake_add_caller and hands the root to bind. bind looks up children by id in a
 * fixed order. The layout_edit child is not kept as a plain view but passed to
 * FakeLayoutEditBinding.bind, so the outer binding carries the nested binding for the form's
 * fields. Any missing child, outer or inner, ends the bind with a NullPointerException naming that
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;

public final class FragmentFakeAddCallerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddBackground;

  @NonNull
  public final ImageView btnAddProfile;

  @NonNull
  public final ImageView btnAddVideo;

  /**
   * Nested binding for the included edit form; its views are reached through it, for example
   * layoutEdit.btnSave.
   */
  @NonNull
  public final FakeLayoutEditBinding layoutEdit;

  @NonNull
  public final LinearLayout layoutNative;

  @NonNull
  public final TextView textView;

  private FragmentFakeAddCallerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddBackground, @NonNull ImageView btnAddProfile,
      @NonNull ImageView btnAddVideo, @NonNull FakeLayoutEditBinding layoutEdit,
      @NonNull LinearLayout layoutNative, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnAddBackground = btnAddBackground;
    this.btnAddProfile = btnAddProfile;
    this.btnAddVideo = btnAddVideo;
    this.layoutEdit = layoutEdit;
    this.layoutNative = layoutNative;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeAddCallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is added below, and only if attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_fake_add_caller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeAddCallerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btn_add_background;
      ImageView btnAddBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBackground == null) {
        break missingId;
      }

      id = R.id.btn_add_profile;
      ImageView btnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProfile == null) {
        break missingId;
      }

      id = R.id.btn_add_video;
      ImageView btnAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      // Typed as a plain View because it is only handed on to the nested bind.
      View layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }
      // Throws straight out of this method if the form lacks one of its own six children or its
      // root is not a LinearLayout; the later lookups for layout_native and textView are then
      // never reached.
      FakeLayoutEditBinding binding_layoutEdit = FakeLayoutEditBinding.bind(layoutEdit);

      id = R.id.layout_native;
      LinearLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentFakeAddCallerBinding((LinearLayout) rootView, btnAddBackground,
          btnAddProfile, btnAddVideo, binding_layoutEdit, layoutNative, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
