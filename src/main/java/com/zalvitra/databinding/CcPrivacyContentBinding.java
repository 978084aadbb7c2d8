package com.zalvitra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitra.R;

/**
 * View binding of cc_privacy_content.
 */
public final class CcPrivacyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView txtDesc;

  private CcPrivacyContentBinding(@NonNull LinearLayout rootView, @NonNull TextView action, @NonNull TextView btnDismiss, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.action = action;
    this.btnDismiss = btnDismiss;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcPrivacyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      return new CcPrivacyContentBinding((LinearLayout) rootView, action, btnDismiss, txtDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
