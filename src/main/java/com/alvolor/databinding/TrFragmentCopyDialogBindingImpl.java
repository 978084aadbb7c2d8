/*
 * Wires one button of the copy dialog layout to the bound CopyDialog. The root LinearLayout and
 * the Button have no entries in sViewsWithIds, so the constructor reads them from slots 0 and 1.
 * Two dirty bits drive executeBindings: 0x1 marks a new dialog and 0x2 a full invalidation. Only
 * 0x2 re-attaches the listener.
 */
package com.alvolor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvolor.BR;
import com.alvolor.R;

public class TrFragmentCopyDialogBindingImpl extends TrFragmentCopyDialogBinding implements com.alvolor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mVideo, 2);
    sViewsWithIds.put(R.id.bottomBar, 3);
    sViewsWithIds.put(R.id.copy_desc, 4);
    sViewsWithIds.put(R.id.btnDontShow, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final Button mboundView1;
  @Nullable
  private final View.OnClickListener mCallback14;

  public TrFragmentCopyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 for the root, 1 for the button, and 2 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TrFragmentCopyDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (CheckBox) bindings[5]
        , (TextView) bindings[4]
        , (android.widget.VideoView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Built with this binding as its Listener and source id 1; _internalCallbackOnClick ignores
    // sourceId because this is the only callback.
    mCallback14 = new com.alvolor.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only BR.dialog is accepted and any other id returns false; a value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.dialog == variableId) {
      setDialog((com.alvolor.copy_popup.dilaog.CopyDialog) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.alvolor.copy_popup.dilaog.CopyDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // executeBindings never tests 0x1. The attached listener reads mDialog at click time, so a
      // new dialog needs no view update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so flags set while bindings run are kept for the next
        // pass. Example: after construction the flags are 0x2 and the listener is attached. A
        // later setDialog leaves 0x1, and 0x1 & 0x2 is 0, so nothing is reapplied.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView1.setOnClickListener(mCallback14);
    }
  }

  // Dismisses the bound dialog when the button is clicked
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // mDialog is read once into a local, so the null check and dismiss use the same instance even
    // if setDialog runs in between.
    com.alvolor.copy_popup.dilaog.CopyDialog dialog = mDialog;
    boolean dialogJavaLangObjectNull = false;



    dialogJavaLangObjectNull = (dialog) != (null);
    if (dialogJavaLangObjectNull) {


      dialog.dismiss();
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
