/*
 * Abstract data binding holder for an audio trim screen: done and retake buttons, a card, a button
 * container, a progress frame with its included progress layout, a timeline view, three text views
 * and a wave view. All eleven fields are final and are set once by the protected constructor from
 * views supplied by a subclass.
 */
package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.aghajari.axvideotimelineview.AXVideoTimelineView;
import com.microdevrj.waves_visualizer.rendering.WaveView;

public abstract class EsFragmentAudioTrimBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final CardView cardAudio;

  @NonNull
  public final LinearLayoutCompat layButtons;

  @NonNull
  public final FrameLayout mProgress;

  /**
   * Nested binding of the included progress layout, separate from the mProgress frame.
   */
  @NonNull
  public final EsMediaProgressLayoutBinding progress;

  @NonNull
  public final AXVideoTimelineView timeLine;

  @NonNull
  public final TextView txtDiff;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and the remaining arguments are
   * stored one to one in the public fields.
   */
  protected EsFragmentAudioTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, Button btnRetake, CardView cardAudio, LinearLayoutCompat layButtons,
      FrameLayout mProgress, EsMediaProgressLayoutBinding progress, AXVideoTimelineView timeLine,
      TextView txtDiff, TextView txtDuration, TextView txtName, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnRetake = btnRetake;
    this.cardAudio = cardAudio;
    this.layButtons = layButtons;
    this.mProgress = mProgress;
    this.progress = progress;
    this.timeLine = timeLine;
    this.txtDiff = txtDiff;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.waveView = waveView;
  }
}
