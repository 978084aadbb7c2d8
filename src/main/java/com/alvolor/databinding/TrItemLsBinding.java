package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvolor.R;
import com.alvolor.lock_screen.model.Words;

/**
 * Base binding for tr_item_ls, one lock-screen word card; the model variable fills its texts and
 * background.
 */
public abstract class TrItemLsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final TextView sentence;

  @NonNull
  public final ImageView showTranslate;

  protected Words mModel;

  protected TrItemLsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFav, ImageView btnSpeak, TextView meaning, TextView sentence,
      ImageView showTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFav = btnFav;
    this.btnSpeak = btnSpeak;
    this.meaning = meaning;
    this.sentence = sentence;
    this.showTranslate = showTranslate;
  }

  public abstract void setModel(@Nullable Words model);

  @Nullable
  public Words getModel() {
    return mModel;
  }

  @NonNull
  public static TrItemLsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TrItemLsBinding>inflateInternal(inflater, R.layout.tr_item_ls, null, false, DataBindingUtil.getDefaultComponent());
  }
}
