/*
 * Abstract binding for a layout holding a ViewPager and two clock views, which it exposes as final
 * fields; it binds no variables, and a subclass supplies the views through the constructor.
 */
package com.alvolor.databinding;

import android.view.View;
import android.widget.DigitalClock;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TrActivityLsBinding extends ViewDataBinding {
  @NonNull
  public final DigitalClock digitalClock;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final TextClock textClock;

  protected TrActivityLsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalClock digitalClock, ViewPager mPager, TextClock textClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalClock = digitalClock;
    this.mPager = mPager;
    this.textClock = textClock;
  }
}
