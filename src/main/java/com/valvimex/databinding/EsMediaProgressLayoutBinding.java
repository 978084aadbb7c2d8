package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvimex.R;

/**
 * View binding for es_media_progress_layout, whose root must be a LinearLayout.
 */
public final class EsMediaProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ProgressBar progressAnim;

  @NonNull
  public final TextView txtProgress;

  private EsMediaProgressLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnTryAgain, @NonNull ProgressBar progressAnim, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.progressAnim = progressAnim;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsMediaProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing is reported by its resource name.
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.progressAnim;
      ProgressBar progressAnim = ViewBindings.findChildViewById(rootView, id);
      if (progressAnim == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      return new EsMediaProgressLayoutBinding((LinearLayout) rootView, btnTryAgain, progressAnim, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
