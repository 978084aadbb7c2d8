/*
 * Gives typed, non-null access to the ten child views of the tr_fragment_camera layout, together
 * with the data-binding root that ViewDataBinding manages. Callers get an instance through either
 * inflate overload, which inflates the layout and returns the concrete subclass built for it. That
 * subclass resolves the views and passes them to the protected constructor. The layout has no
 * binding variables, so this type exposes views only.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvolor.R;

public abstract class TrFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final PreviewView camView;

  @NonNull
  public final LinearLayout eraserContainer;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final LinearLayout top;

  /**
   * Only the concrete binding calls this, passing each view already resolved from the inflated
   * hierarchy; _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected TrFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, ImageView btnBack, ImageView btnFlash, ImageView btnGallery,
      ImageView btnTakePhoto, PreviewView camView, LinearLayout eraserContainer,
      LinearLayout layContainer, ProgressBar mProgress, LinearLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.btnFlash = btnFlash;
    this.btnGallery = btnGallery;
    this.btnTakePhoto = btnTakePhoto;
    this.camView = camView;
    this.eraserContainer = eraserContainer;
    this.layContainer = layContainer;
    this.mProgress = mProgress;
    this.top = top;
  }

  @NonNull
  public static TrFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null when none was set, then
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the camera layout into root, attaching only when attachToRoot is
    // true, and returns the binding created for that layout, cast to this type.
    return ViewDataBinding.<TrFragmentCameraBinding>inflateInternal(inflater, R.layout.tr_fragment_camera, root, attachToRoot, component);
  }
}
