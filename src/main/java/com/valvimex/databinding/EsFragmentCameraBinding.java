package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the es_fragment_camera layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final TextView btnType;

  @NonNull
  public final PreviewView camera;

  @NonNull
  public final TextView txtRecording;

  protected EsFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCapture,
      Button btnSwitch,
      TextView btnType,
      PreviewView camera,
      TextView txtRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapture = btnCapture;
    this.btnSwitch = btnSwitch;
    this.btnType = btnType;
    this.camera = camera;
    this.txtRecording = txtRecording;
  }
}
