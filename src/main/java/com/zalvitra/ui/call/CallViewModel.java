/*
 * Holds the state an in-call screen observes as LiveData: mute, speaker, dialpad and end-call
 * flags, the caller, the call status, a quick message, the answer and decline button assets and an
 * optional background file. setGsmCall fills most of these in one pass from stored preferences and
 * the call. The toggles and setCallEnd are set separately by callers. The CallActions reference is
 * only held here for whoever calls setActions, and getActions returns null before that.
 */
package com.zalvitra.ui.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallActions;
import com.zalvitra.service.CallManager;
import com.zalvitra.ui.callscreen.CallScreenButtons;
import com.zalvitra.util.DataBindingHelper;
import com.zalvitra.util.PrefHelper;

import java.io.File;

public class CallViewModel extends ViewModel {

    private CallActions actions;

    /**
     * Starts as false, so observers see the end-call control disabled until setCallEnd(true). The
     * other LiveData fields start empty and emit nothing until they are set.
     */
    private final MutableLiveData<Boolean> isCallEndEnabled = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> muted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> speaker = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dialpadOn = new MutableLiveData<>();

    private final MutableLiveData<File> bgFile = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isBgFileVideo = new MutableLiveData<>();

    private final MutableLiveData<Caller> caller = new MutableLiveData<>();
    private final MutableLiveData<CallManager.Status> state = new MutableLiveData<>();

    private final MutableLiveData<String> quickMessage = new MutableLiveData<>();

    /**
     * Holds a raw resource id for the answer button's animation, while buttonNo holds a Drawable
     * already resolved for the decline button.
     */
    private final MutableLiveData<Integer> buttonIdYes = new MutableLiveData<>();
    private final MutableLiveData<Drawable> buttonNo = new MutableLiveData<>();

    public void setCallEnd(boolean enabled) {
        isCallEndEnabled.setValue(enabled);
    }

    public MutableLiveData<Boolean> getCallEndEnabled() {
        return isCallEndEnabled;
    }

    public MutableLiveData<Integer> getButtonIdYes() {
        return buttonIdYes;
    }

    public MutableLiveData<Drawable> getButtonNo() {
        return buttonNo;
    }

    public MutableLiveData<String> getQuickMessage() {
        return quickMessage;
    }

    public MutableLiveData<Boolean> getIsBgFileVideo() {
        return isBgFileVideo;
    }

    public MutableLiveData<File> getBgFile() {
        return bgFile;
    }

    public MutableLiveData<Caller> getCaller() {
        return caller;
    }

    public MutableLiveData<CallManager.Status> getState() {
        return state;
    }

    public CallActions getActions() {
        return actions;
    }

    public void setActions(@NonNull CallActions actions) {
        this.actions = actions;
    }

    public MutableLiveData<Boolean> getMuted() {
        return muted;
    }

    public MutableLiveData<Boolean> getSpeaker() {
        return speaker;
    }

    public MutableLiveData<Boolean> getDialpadOn() {
        return dialpadOn;
    }

    /**
     * Must run on the main thread, since every field is updated with setValue. The background id
     * chosen for this call also keys the stored button style. That style id goes through
     * CallScreenButtons to get the decline drawable id and the answer raw id.
     */
    public void setGsmCall(Context context, @NonNull CallManager.GsmCall gsmCall) {

        String bgId = PrefHelper.getSelectedBg(gsmCall);
        Pair<Integer, Integer> pair = CallScreenButtons.getNoYesButtonPair(PrefHelper.getSelectedButtonId(bgId));

        buttonNo.setValue(ContextCompat.getDrawable(context, pair.first));
        buttonIdYes.setValue(pair.second);

        // With no background id, bgFile and isBgFileVideo keep their earlier values, so a fresh
        // model emits no background at all.
        if (bgId != null) {

            File bg = CallScreen.findFileById(context, bgId);
            boolean isVideo = DataBindingHelper.isVideoFile(bg);

            isBgFileVideo.setValue(isVideo);
            bgFile.setValue(bg);
        }
        // The caller is built from the context and the number, and the status is set last.
        caller.setValue(new Caller(context, gsmCall.number));
        state.setValue(gsmCall.status);
    }
}
