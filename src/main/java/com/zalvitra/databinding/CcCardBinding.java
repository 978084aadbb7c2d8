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
 * View binding of cc_card (its two includes bound to their own binding).
 */
public final class CcCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CcCardContentBinding ccCardDark;

  @NonNull
  public final CcCardContentBinding ccCardLight;

  private CcCardBinding(@NonNull FrameLayout rootView, @NonNull CcCardContentBinding ccCardDark, @NonNull CcCardContentBinding ccCardLight) {
    this.rootView = rootView;
    this.ccCardDark = ccCardDark;
    this.ccCardLight = ccCardLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cc_card_dark;
      View ccCardDark = ViewBindings.findChildViewById(rootView, id);
      if (ccCardDark == null) {
        break missingId;
      }
      CcCardContentBinding binding_ccCardDark = CcCardContentBinding.bind(ccCardDark);

      id = R.id.cc_card_light;
      View ccCardLight = ViewBindings.findChildViewById(rootView, id);
      if (ccCardLight == null) {
        break missingId;
      }
      CcCardContentBinding binding_ccCardLight = CcCardContentBinding.bind(ccCardLight);

      return new CcCardBinding((FrameLayout) rootView, binding_ccCardDark, binding_ccCardLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
