package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitra.R;

/**
 * View binding of cc_main_fragment.
 */
public final class CcMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View flash;

  @NonNull
  public final RecyclerView rvCallscreens;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView selectedCat;

  @NonNull
  public final TextView title;

  private CcMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull View flash, @NonNull RecyclerView rvCallscreens, @NonNull RecyclerView rvCategories, @NonNull TextView selectedCat, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.flash = flash;
    this.rvCallscreens = rvCallscreens;
    this.rvCategories = rvCategories;
    this.selectedCat = selectedCat;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CcMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cc_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.flash;
      View flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.rvCallscreens;
      RecyclerView rvCallscreens = ViewBindings.findChildViewById(rootView, id);
      if (rvCallscreens == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.selectedCat;
      TextView selectedCat = ViewBindings.findChildViewById(rootView, id);
      if (selectedCat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CcMainFragmentBinding((LinearLayout) rootView, back, flash, rvCallscreens, rvCategories, selectedCat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
