/*
 * Binds the fragment_kiss_home layout, rooted at a RelativeLayout, to its single RecyclerView.
 * inflate builds the tree and passes it to bind, which returns the binding or throws, naming
 * rv_home, when that view is not found under the root.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;

public final class FragmentKissHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvHome;

  private FragmentKissHomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvHome) {
    this.rootView = rootView;
    this.rvHome = rvHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only on request; in that case parent must be
   * non-null.
   */
  @NonNull
  public static FragmentKissHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kiss_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissHomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing rv_home is the only path to the exception, so id always names it there.
    missingId: {
      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new FragmentKissHomeBinding((RelativeLayout) rootView, rvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
