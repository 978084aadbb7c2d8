package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrimex.R;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Binding for hm_dialog_translate: the download button plus source and target spinners, all
 * required.
 */
public final class HmDialogTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final PowerSpinnerView srcSpinner;

  @NonNull
  public final PowerSpinnerView targetSpinner;

  private HmDialogTranslateBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
      @NonNull PowerSpinnerView srcSpinner, @NonNull PowerSpinnerView targetSpinner) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.srcSpinner = srcSpinner;
    this.targetSpinner = targetSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmDialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hm_dialog_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmDialogTranslateBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Views are looked up in declared order. The first one missing ends the block, and later ids
    // are not searched.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.srcSpinner;
      PowerSpinnerView srcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (srcSpinner == null) {
        break missingId;
      }

      id = R.id.targetSpinner;
      PowerSpinnerView targetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (targetSpinner == null) {
        break missingId;
      }

      // Reached only when all three views exist, so the public fields are never null.
      return new HmDialogTranslateBinding((LinearLayout) rootView, btnDownload, srcSpinner,
          targetSpinner);
    }
    // getResourceName gives the "package:type/name" form, which names the absent view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
