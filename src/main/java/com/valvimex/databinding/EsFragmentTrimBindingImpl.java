package com.valvimex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.aghajari.axvideotimelineview.AXVideoTimelineView;
import com.valvimex.R;

public class EsFragmentTrimBindingImpl extends EsFragmentTrimBinding {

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
    sViewsWithIds.put(R.id.mProgress, 3);
    sViewsWithIds.put(R.id.mVideo, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.timeLine, 6);
    sViewsWithIds.put(R.id.txtDifference, 7);
    sViewsWithIds.put(R.id.txtDuration, 8);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public EsFragmentTrimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private EsFragmentTrimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (FrameLayout) bindings[3]
        , (PlayerView) bindings[4]
        , bindings[5] != null ? EsMediaProgressLayoutBinding.bind((View) bindings[5]) : null
        , (AXVideoTimelineView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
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
