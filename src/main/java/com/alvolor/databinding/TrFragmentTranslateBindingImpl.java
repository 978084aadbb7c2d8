package com.alvolor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TrFragmentTranslateBindingImpl extends TrFragmentTranslateBinding implements com.alvolor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 slots: 1 to 8 are the clickable views found by tag, 9 the included picker and 10 to 24
        // the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include is a direct child of the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"tr_picker_spinner_layout"},
            new int[] {9},
            new int[] {com.alvolor.R.layout.tr_picker_spinner_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvolor.R.id.top, 10);
        sViewsWithIds.put(com.alvolor.R.id.topBar, 11);
        sViewsWithIds.put(com.alvolor.R.id.btnBack, 12);
        sViewsWithIds.put(com.alvolor.R.id.textView3, 13);
        sViewsWithIds.put(com.alvolor.R.id.btnMore, 14);
        sViewsWithIds.put(com.alvolor.R.id.layInput, 15);
        sViewsWithIds.put(com.alvolor.R.id.edtInput, 16);
        sViewsWithIds.put(com.alvolor.R.id.frameLayout, 17);
        sViewsWithIds.put(com.alvolor.R.id.rvHistory, 18);
        sViewsWithIds.put(com.alvolor.R.id.outputLng, 19);
        sViewsWithIds.put(com.alvolor.R.id.outputLay, 20);
        sViewsWithIds.put(com.alvolor.R.id.btnFav, 21);
        sViewsWithIds.put(com.alvolor.R.id.layLoading, 22);
        sViewsWithIds.put(com.alvolor.R.id.lottieAnimationView, 23);
        sViewsWithIds.put(com.alvolor.R.id.bottom, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public TrFragmentTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TrFragmentTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the picker is local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.alvolor.databinding.TrPickerSpinnerLayoutBinding) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (at.blogc.android.views.ExpandableTextView) bindings[6]
            );
        this.btnBackLayout.setTag(null);
        this.btnCopy.setTag(null);
        this.btnImage.setTag(null);
        this.btnSpeak.setTag(null);
        this.btnTranslate.setTag(null);
        this.btnVoice.setTag(null);
        this.detectLng.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtOutputLng.setTag(null);
        setContainedBinding(this.picker);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvolor.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.alvolor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.alvolor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.alvolor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.alvolor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.alvolor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.alvolor.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.alvolor.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 picker changed, 0x2 fragment set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        picker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (picker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.alvolor.BR.frag == variableId) {
            setFrag((com.alvolor.fragments.home.TranslateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFrag(@Nullable com.alvolor.fragments.home.TranslateFragment Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alvolor.BR.frag);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        picker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePicker((com.alvolor.databinding.TrPickerSpinnerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePicker(com.alvolor.databinding.TrPickerSpinnerLayoutBinding Picker, int fieldId) {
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
        // The listeners read mFrag when clicked, so they are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnBackLayout.setOnClickListener(mCallback1);
            this.btnVoice.setOnClickListener(mCallback2);
            this.btnImage.setOnClickListener(mCallback3);
            this.btnTranslate.setOnClickListener(mCallback4);
            this.detectLng.setOnClickListener(mCallback5);
            this.txtOutputLng.setOnClickListener(mCallback6);
            this.btnCopy.setOnClickListener(mCallback7);
            this.btnSpeak.setOnClickListener(mCallback8);
        }
        executeBindingsOn(picker);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvolor.fragments.home.TranslateFragment frag = mFrag;
        // frag != null
        if (frag == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                frag.clickBack();
                break;
            }
            case 2: {
                frag.startListening();
                break;
            }
            case 3: {
                frag.clickBtnImage();
                break;
            }
            case 4: {
                frag.clickBtnTranslate();
                break;
            }
            case 5: {
                frag.clickDetectLng();
                break;
            }
            case 6: {
                frag.clickOutputLng();
                break;
            }
            case 7: {
                frag.clickBtnCopy();
                break;
            }
            case 8: {
                frag.clickBtnSpeak();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
