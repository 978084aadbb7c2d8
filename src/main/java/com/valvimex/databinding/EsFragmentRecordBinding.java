package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvimex.R;

/**
 * View binding for es_fragment_record, whose root must be a LinearLayout.
 */
public final class EsFragmentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final TextView txtDuration;

  private EsFragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnDismiss, @NonNull Button btnDone, @NonNull Button btnRecord, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.btnDone = btnDone;
    this.btnRecord = btnRecord;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsFragmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing is reported by its resource name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      return new EsFragmentRecordBinding((LinearLayout) rootView, btnCancel, btnDismiss, btnDone, btnRecord, txtDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
