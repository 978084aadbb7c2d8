/*
 * Abstract data binding holder for the views of an audio screen: two buttons, a progress frame
 * with its included progress layout, a list and a text view. EsFragmentAudioBindingImpl supplies
 * every field through the protected constructor, and each field is assigned only once.
 */
package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EsFragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayoutCompat btnRecord;

  @NonNull
  public final FrameLayout layProgress;

  /**
   * Binding of an included layout, built by the subclass from the view in its binding slot.
   */
  @NonNull
  public final EsMediaProgressLayoutBinding progress;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the Impl passes 0.
   */
  protected EsFragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, LinearLayoutCompat btnRecord, FrameLayout layProgress,
      EsMediaProgressLayoutBinding progress, RecyclerView rvAudio, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnRecord = btnRecord;
    this.layProgress = layProgress;
    this.progress = progress;
    this.rvAudio = rvAudio;
    this.textView = textView;
  }
}
