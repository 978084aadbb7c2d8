package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the es_fragment_gallery_audio layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentGalleryAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView rvAudio;

  protected EsFragmentGalleryAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd,
      RecyclerView rvAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.rvAudio = rvAudio;
  }
}
