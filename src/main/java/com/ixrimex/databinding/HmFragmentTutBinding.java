package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixrimex.R;

/**
 * Binding for hm_fragment_tut: the tutorial pager, the show switch and the next button.
 */
public final class HmFragmentTutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SwitchCompat swShow;

  @NonNull
  public final ViewPager tutPager;

  private HmFragmentTutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull SwitchCompat swShow, @NonNull ViewPager tutPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.swShow = swShow;
    this.tutPager = tutPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmFragmentTutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hm_fragment_tut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmFragmentTutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.swShow;
      SwitchCompat swShow = ViewBindings.findChildViewById(rootView, id);
      if (swShow == null) {
        break missingId;
      }

      id = R.id.tutPager;
      ViewPager tutPager = ViewBindings.findChildViewById(rootView, id);
      if (tutPager == null) {
        break missingId;
      }

      return new HmFragmentTutBinding((ConstraintLayout) rootView, btnNext, swShow, tutPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
