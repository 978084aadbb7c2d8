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
 * View binding of cc_permission_dialog (its two includes bound to their own binding).
 */
public final class CcPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CcPermissionContentBinding ccPermissionDialogDark;

  @NonNull
  public final CcPermissionContentBinding ccPermissionDialogLight;

  private CcPermissionDialogBinding(@NonNull FrameLayout rootView, @NonNull CcPermissionContentBinding ccPermissionDialogDark, @NonNull CcPermissionContentBinding ccPermissionDialogLight) {
    this.rootView = rootView;
    this.ccPermissionDialogDark = ccPermissionDialogDark;
    this.ccPermissionDialogLight = ccPermissionDialogLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cc_permission_dialog_dark;
      View ccPermissionDialogDark = ViewBindings.findChildViewById(rootView, id);
      if (ccPermissionDialogDark == null) {
        break missingId;
      }
      CcPermissionContentBinding binding_ccPermissionDialogDark = CcPermissionContentBinding.bind(ccPermissionDialogDark);

      id = R.id.cc_permission_dialog_light;
      View ccPermissionDialogLight = ViewBindings.findChildViewById(rootView, id);
      if (ccPermissionDialogLight == null) {
        break missingId;
      }
      CcPermissionContentBinding binding_ccPermissionDialogLight = CcPermissionContentBinding.bind(ccPermissionDialogLight);

      return new CcPermissionDialogBinding((FrameLayout) rootView, binding_ccPermissionDialogDark, binding_ccPermissionDialogLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
