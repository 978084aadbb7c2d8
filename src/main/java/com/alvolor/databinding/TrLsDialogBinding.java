package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvolor.R;
import com.alvolor.lock_screen.alert.LSDialog;
import com.alvolor.lock_screen.alert.LSDialogViewModel;

/**
 * Base binding for tr_ls_dialog: the view model gives the enable button's text and the dialog
 * handles its two buttons.
 */
public abstract class TrLsDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox btnDontShow;

  @NonNull
  public final TextView lsDesc;

  @NonNull
  public final VideoView mVideo;

  protected LSDialogViewModel mVm;

  protected LSDialog mFrag;

  protected TrLsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnDontShow, TextView lsDesc, VideoView mVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDontShow = btnDontShow;
    this.lsDesc = lsDesc;
    this.mVideo = mVideo;
  }

  public abstract void setVm(@Nullable LSDialogViewModel vm);

  @Nullable
  public LSDialogViewModel getVm() {
    return mVm;
  }

  public abstract void setFrag(@Nullable LSDialog frag);

  @Nullable
  public LSDialog getFrag() {
    return mFrag;
  }

  @NonNull
  public static TrLsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TrLsDialogBinding>inflateInternal(inflater, R.layout.tr_ls_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
