/*
 * View binding for the tr_fav_list_dialog layout, holding a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the layout, and bind finds both children by id or throws,
 * naming the first one missing.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.R;

public final class TrFavListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFav;

  @NonNull
  public final TextView txtNoFav;

  private TrFavListDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFav,
      @NonNull TextView txtNoFav) {
    this.rootView = rootView;
    this.rvFav = rvFav;
    this.txtNoFav = txtNoFav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrFavListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tr_fav_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrFavListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, rv_fav then txtNoFav; a null from either breaks here with id still set
    // to that view's id.
    missingId: {
      id = R.id.rv_fav;
      RecyclerView rvFav = ViewBindings.findChildViewById(rootView, id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.txtNoFav;
      TextView txtNoFav = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFav == null) {
        break missingId;
      }

      return new TrFavListDialogBinding((LinearLayout) rootView, rvFav, txtNoFav);
    }
    // The resource name makes the NullPointerException message identify which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
