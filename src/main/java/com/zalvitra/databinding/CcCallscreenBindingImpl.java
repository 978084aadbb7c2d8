package com.zalvitra.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

import com.zalvitra.BR;
import com.zalvitra.CallActivity;
import com.zalvitra.R;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallActions;
import com.zalvitra.service.CallManager;
import com.zalvitra.ui.call.CallViewModel;
import com.zalvitra.util.DataBindingHelper;

import java.io.File;

/**
 * The expressions of cc_callscreen (the layout's comments give them). Each LiveData of
 * callViewModel is observed field localFieldId with dirty bit 1 << localFieldId: 0 bgFile,
 * 1 isBgFileVideo, 2 caller, 3 state, 4 callEndEnabled, 5 buttonNo, 6 buttonIdYes, 7 dialpadOn;
 * 0x100 activity, 0x200 callViewModel, 0x400 a full rebind.
 */
public class CcCallscreenBindingImpl extends CcCallscreenBinding implements com.zalvitra.generated.callback.OnClickListener.Listener, com.zalvitra.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // slots 0 to 24 are found by their binding tag, 25 to 29 by id
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatarBack, 25);
        sViewsWithIds.put(R.id.numberRecyclerView, 26);
        sViewsWithIds.put(R.id.avatarBack2, 27);
        sViewsWithIds.put(R.id.messagebox, 28);
        sViewsWithIds.put(R.id.cards, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.zalvitra.view.FullScreenVideoView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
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
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback9;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback11;

    public CcCallscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CcCallscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ToggleButton) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ToggleButton) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (com.zalvitra.view.TimerTextView) bindings[7]
            , (com.zalvitra.view.TimerTextView) bindings[19]
            );
        this.btnAaAdd.setTag(null);
        this.btnAaCall.setTag(null);
        this.btnAaMessage.setTag(null);
        this.btnDialpad.setTag(null);
        this.btnDialpad2.setTag(null);
        this.btnMute.setTag(null);
        this.btnNo.setTag(null);
        this.btnSpeaker.setTag(null);
        this.btnYes.setTag(null);
        this.close.setTag(null);
        this.gridLayout2.setTag(null);
        this.layoutAftercall.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.zalvitra.view.FullScreenVideoView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.name.setTag(null);
        this.name2.setTag(null);
        this.quickMessage.setTag(null);
        this.send.setTag(null);
        this.status.setTag(null);
        this.timer.setTag(null);
        this.timer2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zalvitra.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zalvitra.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zalvitra.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalvitra.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zalvitra.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zalvitra.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zalvitra.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.zalvitra.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.zalvitra.generated.callback.OnCheckedChangeListener(this, 9);
        mCallback10 = new com.zalvitra.generated.callback.OnCheckedChangeListener(this, 10);
        mCallback11 = new com.zalvitra.generated.callback.OnCheckedChangeListener(this, 11);
        // inverse binding of android:text="@={callViewModel.quickMessage}"
        this.quickMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CallViewModel callViewModel = mCallViewModel;
                if (callViewModel != null) {
                    callViewModel.getQuickMessage().setValue(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        if (BR.activity == variableId) {
            setActivity((CallActivity) variable);
        }
        else if (BR.callViewModel == variableId) {
            setCallViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable CallActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setCallViewModel(@Nullable CallViewModel CallViewModel) {
        this.mCallViewModel = CallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.callViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a LiveData of callViewModel changed: its own dirty bit
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Observes the LiveData as local field localFieldId (dropping the one observed there before)
     * and returns its value.
     */
    private <T> T observe(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallViewModel callViewModel = mCallViewModel;
        boolean viewModelNull = callViewModel == null;
        File bgFile = null;
        Boolean isBgFileVideo = null;
        Caller caller = null;
        CallManager.Status state = null;
        Boolean callEndEnabled = null;
        Drawable buttonNo = null;
        Integer buttonIdYes = null;
        Boolean dialpadOn = null;

        if ((dirtyFlags & 0x601L) != 0) {
                bgFile = observe(0, viewModelNull ? null : callViewModel.getBgFile());
        }
        if ((dirtyFlags & 0x602L) != 0) {
                isBgFileVideo = observe(1, viewModelNull ? null : callViewModel.getIsBgFileVideo());
        }
        if ((dirtyFlags & 0x604L) != 0) {
                caller = observe(2, viewModelNull ? null : callViewModel.getCaller());
        }
        if ((dirtyFlags & 0x618L) != 0) {
                state = observe(3, viewModelNull ? null : callViewModel.getState());
                callEndEnabled = observe(4, viewModelNull ? null : callViewModel.getCallEndEnabled());
        }
        if ((dirtyFlags & 0x620L) != 0) {
                buttonNo = observe(5, viewModelNull ? null : callViewModel.getButtonNo());
        }
        if ((dirtyFlags & 0x640L) != 0) {
                buttonIdYes = observe(6, viewModelNull ? null : callViewModel.getButtonIdYes());
        }
        if ((dirtyFlags & 0x680L) != 0) {
                dialpadOn = observe(7, viewModelNull ? null : callViewModel.getDialpadOn());
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            DataBindingHelper.file(this.mboundView1, bgFile);
            DataBindingHelper.file(this.mboundView2, bgFile);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            DataBindingHelper.visibleIf(this.mboundView2, safeUnbox(isBgFileVideo));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            String callerName = caller != null ? caller.getName() : null;
            DataBindingHelper.imageuri(this.mboundView4, caller != null ? caller.getPhotoUri() : null);
            this.name.setText(callerName);
            this.name2.setText(callerName);
        }
        if ((dirtyFlags & 0x618L) != 0) {
            boolean ringing = state == CallManager.Status.RINGING;
            boolean afterCall = state == CallManager.Status.DISCONNECTED && safeUnbox(callEndEnabled);
            DataBindingHelper.statusText(this.status, state);
            DataBindingHelper.visibleIf(this.timer, state);
            DataBindingHelper.visibleIf(this.timer2, state);
            DataBindingHelper.visibleIf(this.gridLayout2, !ringing);
            DataBindingHelper.visibleIf((View) this.btnYes, ringing);
            DataBindingHelper.visibleIf(this.mboundView3, !afterCall);
            DataBindingHelper.visibleIf(this.layoutAftercall, afterCall);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.btnNo.setBackground(buttonNo);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            DataBindingHelper.visibleIf(this.btnYes, safeUnbox(buttonIdYes));
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.btnDialpad.setChecked(safeUnbox(dialpadOn));
            DataBindingHelper.visibleIf(this.mboundView12, safeUnbox(dialpadOn));
        }
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnYes.setOnClickListener(mCallback1);
            this.btnNo.setOnClickListener(mCallback2);
            this.btnDialpad2.setOnClickListener(mCallback3);
            this.close.setOnClickListener(mCallback4);
            this.btnAaCall.setOnClickListener(mCallback5);
            this.btnAaMessage.setOnClickListener(mCallback6);
            this.btnAaAdd.setOnClickListener(mCallback7);
            this.send.setOnClickListener(mCallback8);
            this.btnMute.setOnCheckedChangeListener(mCallback9);
            this.btnSpeaker.setOnCheckedChangeListener(mCallback10);
            this.btnDialpad.setOnCheckedChangeListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CallActivity activity = mActivity;
        CallViewModel callViewModel = mCallViewModel;
        CallActions actions = callViewModel != null ? callViewModel.getActions() : null;
        switch(sourceId) {
            case 1: {
                if (actions != null) actions.accept();
                break;
            }
            case 2: {
                if (actions != null) actions.decline();
                break;
            }
            case 3: {
                if (callViewModel != null) callViewModel.getDialpadOn().setValue(false);
                break;
            }
            case 4: {
                if (activity != null) activity.finish();
                break;
            }
            case 5: {
                if (activity != null) activity.recall();
                break;
            }
            case 6:
            case 8: {
                if (activity != null && callViewModel != null) activity.quickMessage(callViewModel.getQuickMessage().getValue());
                break;
            }
            case 7: {
                if (activity != null) activity.addContact();
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        CallViewModel callViewModel = mCallViewModel;
        CallActions actions = callViewModel != null ? callViewModel.getActions() : null;
        switch(sourceId) {
            case 9: {
                if (actions != null) actions.mute(callbackArg_1);
                break;
            }
            case 10: {
                if (actions != null) actions.setSpeaker(callbackArg_1);
                break;
            }
            case 11: {
                if (callViewModel != null) callViewModel.getDialpadOn().setValue(callbackArg_1);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
