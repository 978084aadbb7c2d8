package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

/**
 * Views of the es_item_audio_file layout, found by the subclass and handed to this constructor.
 */
public abstract class EsItemAudioFileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView imgPlaying;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  protected EsItemAudioFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot,
      ImageView imgPlaying,
      TextView txtDuration,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.imgPlaying = imgPlaying;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static EsItemAudioFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<EsItemAudioFileBinding>inflateInternal(inflater, R.layout.es_item_audio_file, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
