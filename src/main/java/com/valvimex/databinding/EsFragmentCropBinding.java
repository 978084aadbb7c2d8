package com.valvimex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Views of the es_fragment_crop layout, found by the subclass and handed to this constructor.
 */
public abstract class EsFragmentCropBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnFlipHorizontal;

  @NonNull
  public final Button btnFlipVertical;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final Button btnRotateLeft;

  @NonNull
  public final Button btnRotateRight;

  @NonNull
  public final CropImageView preview;

  protected EsFragmentCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone,
      Button btnFlipHorizontal,
      Button btnFlipVertical,
      Button btnRetake,
      Button btnRotateLeft,
      Button btnRotateRight,
      CropImageView preview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnFlipHorizontal = btnFlipHorizontal;
    this.btnFlipVertical = btnFlipVertical;
    this.btnRetake = btnRetake;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.preview = preview;
  }
}
