package com.valvimex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the es_fragment_media layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentMediaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMedia;

  protected EsFragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMedia = rvMedia;
  }
}
