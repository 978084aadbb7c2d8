package com.alvolor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TrLsDialogBindingImpl extends TrLsDialogBinding implements com.alvolor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the two buttons, found by tag; 3 to 5 are found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvolor.R.id.mVideo, 3);
        sViewsWithIds.put(com.alvolor.R.id.lsDesc, 4);
        sViewsWithIds.put(com.alvolor.R.id.btnDontShow, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TrLsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrLsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: vm.btnText is local field 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvolor.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.alvolor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 vm.btnText changed, 0x2 vm set, 0x4 frag set, 0x8 full rebind.
                mDirtyFlags = 0x8L;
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
        if (com.alvolor.BR.vm == variableId) {
            setVm((com.alvolor.lock_screen.alert.LSDialogViewModel) variable);
        }
        else if (com.alvolor.BR.frag == variableId) {
            setFrag((com.alvolor.lock_screen.alert.LSDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.alvolor.lock_screen.alert.LSDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alvolor.BR.vm);
        super.requestRebind();
    }

    @Override
    public void setFrag(@Nullable com.alvolor.lock_screen.alert.LSDialog Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.alvolor.BR.frag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnText, int fieldId) {
        if (fieldId == com.alvolor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnText = null;
        java.lang.String vmBtnTextGetValue = null;
        com.alvolor.lock_screen.alert.LSDialogViewModel vm = mVm;

        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.btnText
                    vmBtnText = vm.getBtnText();
                }
                // The text follows the LiveData only while a lifecycle owner is set; otherwise it
                // is read here, at bind time.
                updateLiveDataRegistration(0, vmBtnText);
                if (vmBtnText != null) {
                    // read vm.btnText.getValue()
                    vmBtnTextGetValue = vmBtnText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setText(vmBtnTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvolor.lock_screen.alert.LSDialog frag = mFrag;
        // frag != null
        if (frag == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                frag.btnEnableClick();
                break;
            }
            case 2: {
                frag.clickClose();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
