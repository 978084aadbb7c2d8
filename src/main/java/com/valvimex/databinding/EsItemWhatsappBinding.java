package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvimex.R;

/**
 * View binding for es_item_whatsapp, whose root must be a FrameLayout.
 */
public final class EsItemWhatsappBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWhatsapp;

  private EsItemWhatsappBinding(@NonNull FrameLayout rootView, @NonNull Button btnWhatsapp) {
    this.rootView = rootView;
    this.btnWhatsapp = btnWhatsapp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemWhatsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_item_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemWhatsappBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing is reported by its resource name.
    missingId: {
      id = R.id.btnWhatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      return new EsItemWhatsappBinding((FrameLayout) rootView, btnWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
