/*
 * Exposes the four id-bearing views of the tr_fragment_copy_dialog layout and the layout's single
 * binding variable, a CopyDialog held in mDialog. The concrete subclass implements setDialog and
 * uses mDialog when its button is clicked. The inflate overloads build that subclass through
 * ViewDataBinding.inflateInternal.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvolor.R;
import com.alvolor.copy_popup.dilaog.CopyDialog;

public abstract class TrFragmentCopyDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CheckBox btnDontShow;

  @NonNull
  public final TextView copyDesc;

  @NonNull
  public final VideoView mVideo;

  /**
   * Stays null until setDialog is called; the subclass's click handler does nothing while it is
   * null.
   */
  protected CopyDialog mDialog;

  protected TrFragmentCopyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, CheckBox btnDontShow, TextView copyDesc, VideoView mVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnDontShow = btnDontShow;
    this.copyDesc = copyDesc;
    this.mVideo = mVideo;
  }

  public abstract void setDialog(@Nullable CopyDialog dialog);

  @NonNull
  public static TrFragmentCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrFragmentCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrFragmentCopyDialogBinding>inflateInternal(inflater, R.layout.tr_fragment_copy_dialog, root, attachToRoot, component);
  }
}
