/*
 * Looks up the camera layout's views once, at construction, and then has nothing to keep in sync.
 * mapBindings fills an array whose slots come from sViewsWithIds, with slot 0 for the root
 * ConstraintLayout. The private constructor casts each slot into its base-class field. With no
 * variables or observables, the dirty flags only record that a rebind was requested.
 */
package com.alvolor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvolor.R;

public class TrFragmentCameraBindingImpl extends TrFragmentCameraBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must agree with the indexes read in the private constructor; for example
    // R.id.bottom maps to 10, which becomes the first view argument.
    sViewsWithIds.put(R.id.camView, 1);
    sViewsWithIds.put(R.id.top, 2);
    sViewsWithIds.put(R.id.layContainer, 3);
    sViewsWithIds.put(R.id.eraserContainer, 4);
    sViewsWithIds.put(R.id.btnBack, 5);
    sViewsWithIds.put(R.id.btnGallery, 6);
    sViewsWithIds.put(R.id.btnTakePhoto, 7);
    sViewsWithIds.put(R.id.btnFlash, 8);
    sViewsWithIds.put(R.id.mProgress, 9);
    sViewsWithIds.put(R.id.bottom, 10);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public TrFragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size: slot 0 for the root plus slots 1 to 10 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private TrFragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order; 0 means no
    // observable local fields, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (androidx.camera.view.PreviewView) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[9]
        , (LinearLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones before this runs;
    // invalidateAll replaces that with the single bit 0x1 and schedules a rebind.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables: every id is accepted and ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to apply, so a bind pass only clears the flags, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
