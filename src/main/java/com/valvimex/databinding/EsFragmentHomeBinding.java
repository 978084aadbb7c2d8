package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the es_fragment_home layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomNative;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final RecyclerView rvSamples;

  protected EsFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomNative,
      Button btnAdd,
      ProgressBar mProgress,
      RecyclerView rvSamples) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNative = bottomNative;
    this.btnAdd = btnAdd;
    this.mProgress = mProgress;
    this.rvSamples = rvSamples;
  }
}
