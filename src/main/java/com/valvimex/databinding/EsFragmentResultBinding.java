package com.valvimex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the es_fragment_result layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final FrameLayout layProcess;

  @NonNull
  public final LinearLayout layResult;

  @NonNull
  public final PlayerView mVideo;

  @NonNull
  public final EsMediaProgressLayoutBinding progress;

  @NonNull
  public final RecyclerView rvShare;

  protected EsFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnVoice,
      FrameLayout layProcess,
      LinearLayout layResult,
      PlayerView mVideo,
      EsMediaProgressLayoutBinding progress,
      RecyclerView rvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoice = btnVoice;
    this.layProcess = layProcess;
    this.layResult = layResult;
    this.mVideo = mVideo;
    this.progress = progress;
    this.rvShare = rvShare;
  }
}
