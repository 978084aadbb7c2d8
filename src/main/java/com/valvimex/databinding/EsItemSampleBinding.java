package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

/**
 * Views of the es_item_sample layout, found by the subclass and handed to this constructor.
 */
public abstract class EsItemSampleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar progress;

  protected EsItemSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.progress = progress;
  }

  @NonNull
  public static EsItemSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<EsItemSampleBinding>inflateInternal(inflater, R.layout.es_item_sample, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
