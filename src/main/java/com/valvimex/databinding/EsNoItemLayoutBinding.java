package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

/**
 * Views of the es_no_item_layout layout, found by the subclass and handed to this constructor.
 */
public abstract class EsNoItemLayoutBinding extends ViewDataBinding {
  protected EsNoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsNoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<EsNoItemLayoutBinding>inflateInternal(inflater, R.layout.es_no_item_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
