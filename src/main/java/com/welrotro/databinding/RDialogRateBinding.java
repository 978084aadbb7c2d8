package com.welrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrotro.R;

/**
 * View binding for r_dialog_rate: the title, the star bar and the two buttons.
 */
public final class RDialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMaybeLater;

  @NonNull
  public final TextView btnRateNow;

  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final TextView rateTitle;

  private RDialogRateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMaybeLater,
      @NonNull TextView btnRateNow, @NonNull RatingBar rateBar, @NonNull TextView rateTitle) {
    this.rootView = rootView;
    this.btnMaybeLater = btnMaybeLater;
    this.btnRateNow = btnRateNow;
    this.rateBar = rateBar;
    this.rateTitle = rateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RDialogRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMaybeLater;
      TextView btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.btnRateNow;
      TextView btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.rateBar;
      RatingBar rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.rateTitle;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      return new RDialogRateBinding((LinearLayout) rootView, btnMaybeLater, btnRateNow, rateBar,
          rateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
