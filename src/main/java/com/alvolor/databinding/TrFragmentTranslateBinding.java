/*
 * Declares typed access to the tr_fragment_translate layout: twenty-three views, one nested
 * binding, and the layout's single binding variable, the TranslateFragment kept in mFrag. Most
 * fields are plain views, but picker is the binding of another layout, and that layout's views are
 * reached through it. A concrete subclass implements setFrag, and the inflate overloads return it
 * through ViewDataBinding.inflateInternal. The protected constructor fills each final field once.
 */
package com.alvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.alvolor.R;
import com.alvolor.fragments.home.TranslateFragment;

public abstract class TrFragmentTranslateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout btnBackLayout;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final ImageView btnTranslate;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final TextView detectLng;

  @NonNull
  public final MaterialEditText edtInput;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layInput;

  @NonNull
  public final CardView layLoading;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout outputLay;

  @NonNull
  public final CardView outputLng;

  /**
   * Not a view but a TrPickerSpinnerLayoutBinding, so callers go through picker to reach that
   * layout's views and its root.
   */
  @NonNull
  public final TrPickerSpinnerLayoutBinding picker;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ExpandableTextView txtOutputLng;

  /**
   * Protected so the concrete subclass can read it; null until setFrag is called.
   */
  protected TranslateFragment mFrag;

  /**
   * Argument order must match the concrete subclass's call, which passes each view already found
   * in the inflated hierarchy; a swapped pair of same-typed views would compile but bind the wrong
   * views.
   */
  protected TrFragmentTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, TextView btnBack, LinearLayout btnBackLayout, ImageView btnCopy,
      ImageView btnFav, ImageView btnImage, ImageView btnMore, ImageView btnSpeak,
      ImageView btnTranslate, ImageView btnVoice, TextView detectLng, MaterialEditText edtInput,
      FrameLayout frameLayout, LinearLayout layInput, CardView layLoading,
      LottieAnimationView lottieAnimationView, LinearLayout outputLay, CardView outputLng,
      TrPickerSpinnerLayoutBinding picker, RecyclerView rvHistory, TextView textView3,
      LinearLayout top, LinearLayout topBar, ExpandableTextView txtOutputLng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.btnBackLayout = btnBackLayout;
    this.btnCopy = btnCopy;
    this.btnFav = btnFav;
    this.btnImage = btnImage;
    this.btnMore = btnMore;
    this.btnSpeak = btnSpeak;
    this.btnTranslate = btnTranslate;
    this.btnVoice = btnVoice;
    this.detectLng = detectLng;
    this.edtInput = edtInput;
    this.frameLayout = frameLayout;
    this.layInput = layInput;
    this.layLoading = layLoading;
    this.lottieAnimationView = lottieAnimationView;
    this.outputLay = outputLay;
    this.outputLng = outputLng;
    this.picker = picker;
    this.rvHistory = rvHistory;
    this.textView3 = textView3;
    this.top = top;
    this.topBar = topBar;
    this.txtOutputLng = txtOutputLng;
  }

  /**
   * Declared here so callers can set the fragment without knowing the concrete class; null is
   * accepted.
   */
  public abstract void setFrag(@Nullable TranslateFragment frag);

  @NonNull
  public static TrFragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrFragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the translate layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for that layout, cast to this type.
    return ViewDataBinding.<TrFragmentTranslateBinding>inflateInternal(inflater, R.layout.tr_fragment_translate, root, attachToRoot, component);
  }
}
