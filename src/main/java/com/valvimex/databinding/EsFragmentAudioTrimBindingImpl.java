package com.valvimex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aghajari.axvideotimelineview.AXVideoTimelineView;
import com.microdevrj.waves_visualizer.rendering.WaveView;
import com.valvimex.R;

public class EsFragmentAudioTrimBindingImpl extends EsFragmentAudioTrimBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnDone, 1);
    sViewsWithIds.put(R.id.btnRetake, 2);
    sViewsWithIds.put(R.id.cardAudio, 3);
    sViewsWithIds.put(R.id.layButtons, 4);
    sViewsWithIds.put(R.id.mProgress, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.timeLine, 7);
    sViewsWithIds.put(R.id.txtDiff, 8);
    sViewsWithIds.put(R.id.txtDuration, 9);
    sViewsWithIds.put(R.id.txtName, 10);
    sViewsWithIds.put(R.id.waveView, 11);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public EsFragmentAudioTrimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private EsFragmentAudioTrimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (CardView) bindings[3]
        , (LinearLayoutCompat) bindings[4]
        , (FrameLayout) bindings[5]
        , bindings[6] != null ? EsMediaProgressLayoutBinding.bind((View) bindings[6]) : null
        , (AXVideoTimelineView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (WaveView) bindings[11]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions to evaluate, so only the pending state is cleared.
        mDirtyFlags = 0;
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
}
