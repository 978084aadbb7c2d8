package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

/**
 * Views of the es_item_media_header layout, found by the subclass and handed to this constructor.
 */
public abstract class EsItemMediaHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCamera;

  protected EsItemMediaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
  }

  @NonNull
  public static EsItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<EsItemMediaHeaderBinding>inflateInternal(inflater, R.layout.es_item_media_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
