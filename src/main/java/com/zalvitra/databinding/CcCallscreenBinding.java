package com.zalvitra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvitra.CallActivity;
import com.zalvitra.R;
import com.zalvitra.ui.call.CallViewModel;
import com.zalvitra.view.TimerTextView;

/**
 * Base binding of the data-binding layout cc_callscreen: the views with ids and the two variables,
 * activity and callViewModel.
 */
public abstract class CcCallscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarBack;

  @NonNull
  public final ImageView avatarBack2;

  @NonNull
  public final TextView btnAaAdd;

  @NonNull
  public final TextView btnAaCall;

  @NonNull
  public final TextView btnAaMessage;

  @NonNull
  public final ToggleButton btnDialpad;

  @NonNull
  public final TextView btnDialpad2;

  @NonNull
  public final ToggleButton btnMute;

  @NonNull
  public final View btnNo;

  @NonNull
  public final ToggleButton btnSpeaker;

  @NonNull
  public final LottieAnimationView btnYes;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout gridLayout2;

  @NonNull
  public final LinearLayout layoutAftercall;

  @NonNull
  public final LinearLayout messagebox;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final RecyclerView numberRecyclerView;

  @NonNull
  public final EditText quickMessage;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView status;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final TimerTextView timer2;

  protected CallActivity mActivity;

  protected CallViewModel mCallViewModel;

  protected CcCallscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarBack, ImageView avatarBack2, TextView btnAaAdd, TextView btnAaCall,
      TextView btnAaMessage, ToggleButton btnDialpad, TextView btnDialpad2, ToggleButton btnMute,
      View btnNo, ToggleButton btnSpeaker, LottieAnimationView btnYes, RecyclerView cards,
      TextView close, LinearLayout gridLayout2, LinearLayout layoutAftercall,
      LinearLayout messagebox, TextView name, TextView name2, RecyclerView numberRecyclerView,
      EditText quickMessage, ImageView send, TextView status, TimerTextView timer,
      TimerTextView timer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarBack = avatarBack;
    this.avatarBack2 = avatarBack2;
    this.btnAaAdd = btnAaAdd;
    this.btnAaCall = btnAaCall;
    this.btnAaMessage = btnAaMessage;
    this.btnDialpad = btnDialpad;
    this.btnDialpad2 = btnDialpad2;
    this.btnMute = btnMute;
    this.btnNo = btnNo;
    this.btnSpeaker = btnSpeaker;
    this.btnYes = btnYes;
    this.cards = cards;
    this.close = close;
    this.gridLayout2 = gridLayout2;
    this.layoutAftercall = layoutAftercall;
    this.messagebox = messagebox;
    this.name = name;
    this.name2 = name2;
    this.numberRecyclerView = numberRecyclerView;
    this.quickMessage = quickMessage;
    this.send = send;
    this.status = status;
    this.timer = timer;
    this.timer2 = timer2;
  }

  public abstract void setActivity(@Nullable CallActivity activity);

  public abstract void setCallViewModel(@Nullable CallViewModel callViewModel);

  @NonNull
  public static CcCallscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CcCallscreenBinding>inflateInternal(inflater, R.layout.cc_callscreen, null, false, DataBindingUtil.getDefaultComponent());
  }
}
