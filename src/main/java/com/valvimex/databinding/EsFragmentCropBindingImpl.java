package com.valvimex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.valvimex.R;

public class EsFragmentCropBindingImpl extends EsFragmentCropBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnDone, 1);
    sViewsWithIds.put(R.id.btnFlipHorizontal, 2);
    sViewsWithIds.put(R.id.btnFlipVertical, 3);
    sViewsWithIds.put(R.id.btnRetake, 4);
    sViewsWithIds.put(R.id.btnRotateLeft, 5);
    sViewsWithIds.put(R.id.btnRotateRight, 6);
    sViewsWithIds.put(R.id.preview, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public EsFragmentCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private EsFragmentCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (CropImageView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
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
