/*
 * Concrete binding for es_fragment_audio, created by DataBinderMapperImpl when the root's tag
 * matches. The constructor collects the layout's views into a seven-slot array with mapBindings,
 * hands them to the abstract parent and marks everything dirty. executeBindings only clears the
 * dirty flags, so no view values are ever set here.
 */
package com.valvimex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvimex.R;

public class EsFragmentAudioBindingImpl extends EsFragmentAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 holds the root and slot 1 the
        // progress frame, and neither is listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.btnRecord, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.rvAudio, 5);
        sViewsWithIds.put(R.id.btnAdd, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EsFragmentAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EsFragmentAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 6 is btnAdd, and slot 2 is wrapped in EsMediaProgressLayoutBinding or left null if
        // that view was not found.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , bindings[2] != null ? EsMediaProgressLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the bound views are cleared after mapping, and setRootTag then gives the root
        // the binding's tag so the binding can be looked up from the view.
        this.layProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which later runs executeBindings.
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
            // mDirtyFlags starts as all ones, becomes 0x1 after invalidateAll and 0 after
            // executeBindings, so bindings count as pending from construction until the first
            // execution.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0 as the local field
        // count, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
