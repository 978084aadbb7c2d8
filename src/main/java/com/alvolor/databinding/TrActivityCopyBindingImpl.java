/*
 * Concrete binding for the tr_activity_copy layout. It places the layout's views in numbered
 * slots, wires two click listeners that forward to the CopyActivity, and tracks pending work in a
 * bit mask. Setters and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later swaps the mask to zero under the lock and acts on the bits it read. The
 * included picker binding is observed as local field 0, is invalidated together with this binding
 * and is rebound at the end of each pass.
 */
package com.alvolor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TrActivityCopyBindingImpl extends TrActivityCopyBinding implements com.alvolor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; slot 1 (layInput) holds the included picker layout, whose binding
        // goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"tr_picker_spinner_layout"},
            new int[] {4},
            new int[] {com.alvolor.R.layout.tr_picker_spinner_layout});
        // Views found by resource id take slots 5 to 8; slots 0 to 3 are the root, layInput,
        // btnTranslate and the Button, which are matched by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvolor.R.id.frameLayout, 5);
        sViewsWithIds.put(com.alvolor.R.id.edtInput, 6);
        sViewsWithIds.put(com.alvolor.R.id.progress_translate, 7);
        sViewsWithIds.put(com.alvolor.R.id.txtOutputLng, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The Button in slot 3 has no id; clicks on it reach goApp.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public TrActivityCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TrActivityCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0 for the picker, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.alvolor.databinding.TrPickerSpinnerLayoutBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (at.blogc.android.views.ExpandableTextView) bindings[8]
            );
        this.btnTranslate.setTag(null);
        this.layInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.picker);
        setRootTag(root);
        // listeners
        mCallback10 = new com.alvolor.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.alvolor.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in: the 0x4 bit alone marks a full
                // rebind, replacing the all-ones start value, and executeBindings reads it to
                // attach the listeners.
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
        // Pending work in the picker counts too, so callers that wait for settled bindings also
        // wait on the picker.
        if (picker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (com.alvolor.BR.activity == variableId) {
            setActivity((com.alvolor.copy_popup.CopyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.alvolor.copy_popup.CopyActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 records the change, but executeBindings does not act on it: the click
            // handlers read mActivity when clicked, so a new activity takes effect without
            // rebinding the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.alvolor.BR.activity);
        super.requestRebind();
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
        // Only a whole-object change of the picker (BR._all) sets bit 0x1; any other field id
        // returns false and leaves the flags unchanged.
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
        // Reading and zeroing under the lock means a setter that runs during the pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after a full invalidation: a mask of 0x6 (invalidateAll,
        // then setActivity) passes because 0x6 & 0x4 is 4, while 0x2 alone skips.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnTranslate.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback11);
        }
        executeBindingsOn(picker);
    }
    /**
     * Copies mActivity once so that a setActivity(null) between the check and the call cannot
     * cause a NullPointerException; with no activity the click is dropped.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvolor.copy_popup.CopyActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.translateClick();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvolor.copy_popup.CopyActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.goApp();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is mCallback10 on btnTranslate and 2 is mCallback11 on the Button; other ids
        // do nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
