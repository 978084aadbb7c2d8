package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.aghajari.axvideotimelineview.AXVideoTimelineView;

/**
 * Views of the es_fragment_trim layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentTrimBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final FrameLayout mProgress;

  @NonNull
  public final PlayerView mVideo;

  @NonNull
  public final EsMediaProgressLayoutBinding progress;

  @NonNull
  public final AXVideoTimelineView timeLine;

  @NonNull
  public final TextView txtDifference;

  @NonNull
  public final TextView txtDuration;

  protected EsFragmentTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone,
      Button btnRetake,
      FrameLayout mProgress,
      PlayerView mVideo,
      EsMediaProgressLayoutBinding progress,
      AXVideoTimelineView timeLine,
      TextView txtDifference,
      TextView txtDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnRetake = btnRetake;
    this.mProgress = mProgress;
    this.mVideo = mVideo;
    this.progress = progress;
    this.timeLine = timeLine;
    this.txtDifference = txtDifference;
    this.txtDuration = txtDuration;
  }
}
