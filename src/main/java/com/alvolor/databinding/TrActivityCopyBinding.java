/*
 * Abstract binding for the tr_activity_copy layout that exposes its views, including the nested
 * picker binding, as final fields. It also holds the CopyActivity that click handlers call into. A
 * subclass finds the views and passes them to the constructor, and setActivity stores the activity
 * for later use.
 */
package com.alvolor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.blogc.android.views.ExpandableTextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.alvolor.copy_popup.CopyActivity;

public abstract class TrActivityCopyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnTranslate;

  @NonNull
  public final MaterialEditText edtInput;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layInput;

  @NonNull
  public final TrPickerSpinnerLayoutBinding picker;

  @NonNull
  public final ProgressBar progressTranslate;

  @NonNull
  public final ExpandableTextView txtOutputLng;

  /**
   * Read by the implementation at click time; while it is null, clicks do nothing.
   */
  protected CopyActivity mActivity;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks by index.
   */
  protected TrActivityCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnTranslate, MaterialEditText edtInput, FrameLayout frameLayout,
      LinearLayout layInput, TrPickerSpinnerLayoutBinding picker,
      ProgressBar progressTranslate, ExpandableTextView txtOutputLng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTranslate = btnTranslate;
    this.edtInput = edtInput;
    this.frameLayout = frameLayout;
    this.layInput = layInput;
    this.picker = picker;
    this.progressTranslate = progressTranslate;
    this.txtOutputLng = txtOutputLng;
  }

  public abstract void setActivity(@Nullable CopyActivity activity);
}
