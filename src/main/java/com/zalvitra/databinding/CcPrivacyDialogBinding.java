package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitra.R;

/**
 * View binding of cc_privacy_dialog (its two includes bound to their own binding).
 */
public final class CcPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CcPrivacyContentBinding layoutDark;

  @NonNull
  public final CcPrivacyContentBinding layoutLight;

  private CcPrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull CcPrivacyContentBinding layoutDark, @NonNull CcPrivacyContentBinding layoutLight) {
    this.rootView = rootView;
    this.layoutDark = layoutDark;
    this.layoutLight = layoutLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_dark;
      View layoutDark = ViewBindings.findChildViewById(rootView, id);
      if (layoutDark == null) {
        break missingId;
      }
      CcPrivacyContentBinding binding_layoutDark = CcPrivacyContentBinding.bind(layoutDark);

      id = R.id.layout_light;
      View layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }
      CcPrivacyContentBinding binding_layoutLight = CcPrivacyContentBinding.bind(layoutLight);

      return new CcPrivacyDialogBinding((FrameLayout) rootView, binding_layoutDark, binding_layoutLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
