package com.alvolor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.raltevo.views.spinner.MSearchableSpinner;

/**
 * Base binding for tr_picker_spinner_layout, the language pair picker included by the translate
 * screen and the copy popup. It has no variables.
 */
public abstract class TrPickerSpinnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MSearchableSpinner inputSpinner;

  @NonNull
  public final MSearchableSpinner outputSpinner;

  @NonNull
  public final ImageView swapLng;

  protected TrPickerSpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MSearchableSpinner inputSpinner, MSearchableSpinner outputSpinner, ImageView swapLng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputSpinner = inputSpinner;
    this.outputSpinner = outputSpinner;
    this.swapLng = swapLng;
  }
}
