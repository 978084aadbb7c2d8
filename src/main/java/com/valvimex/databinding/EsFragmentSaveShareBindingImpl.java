package com.valvimex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvimex.BR;
import com.valvimex.R;
import com.valvimex.ui.result.ResultViewModel;

public class EsFragmentSaveShareBindingImpl extends EsFragmentSaveShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array; slot 0 is the root and slot 1 the progress bar
   * (tag binding_1), whose visibility follows vm.progressBarVisibility.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnVoice, 2);
    sViewsWithIds.put(R.id.mVideo, 3);
    sViewsWithIds.put(R.id.rvShare, 4);
  }
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final ProgressBar mboundView1;

  public EsFragmentSaveShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EsFragmentSaveShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: the LiveData vm.progressBarVisibility (local field 0).
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (PlayerView) bindings[3]
        , (RecyclerView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 vm.progressBarVisibility, 0x2 vm, 0x4 everything else.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((ResultViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable ResultViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ResultViewModel vm = mVm;
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<Boolean> visibility = vm != null ? vm.getProgressBarVisibility() : null;
      updateLiveDataRegistration(0, visibility);
      boolean shown = visibility != null && Boolean.TRUE.equals(visibility.getValue());
      this.mboundView1.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
}
