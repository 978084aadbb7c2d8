package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

/**
 * Views of the es_item_gallery_file layout, found by the subclass and handed to this constructor.
 */
public abstract class EsItemGalleryFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtDuration;

  protected EsItemGalleryFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      TextView txtDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.txtDuration = txtDuration;
  }

  @NonNull
  public static EsItemGalleryFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<EsItemGalleryFileBinding>inflateInternal(inflater, R.layout.es_item_gallery_file, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
