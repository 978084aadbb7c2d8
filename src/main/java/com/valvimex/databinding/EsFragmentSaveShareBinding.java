package com.valvimex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvimex.ui.result.ResultViewModel;

/**
 * Views and the vm variable of the es_fragment_save_share layout.
 */
public abstract class EsFragmentSaveShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final PlayerView mVideo;

  @NonNull
  public final RecyclerView rvShare;

  @Bindable
  protected ResultViewModel mVm;

  protected EsFragmentSaveShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnVoice,
      PlayerView mVideo,
      RecyclerView rvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoice = btnVoice;
    this.mVideo = mVideo;
    this.rvShare = rvShare;
  }

  public abstract void setVm(@Nullable ResultViewModel vm);

  @Nullable
  public ResultViewModel getVm() {
    return mVm;
  }
}
