/*
 * Reads and writes two booleans in the SharedPreferences file named by HM_TRACKER: whether a
 * dialog was opened and the tutorial status. Every instance opens the same file, so a value
 * written by one instance can be read by another. Both getters return false when nothing has been
 * saved.
 */
package com.ixrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HmPref {

    private final String HM_TRACKER = "hm_tracker";
    private final String HM_TR_DIALOG_OPENED = "hm_tr_dialog_opened";
    private final String HM_TUT_STATUS = "hm_tut_status";

    private Context context;
    private SharedPreferences sharedPreferences;

    public HmPref(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.sharedPreferences = context.getSharedPreferences(HM_TRACKER, 0);
    }

    public static HmPref newInstance(Context context) {
        return new HmPref(context);
    }

    public void saveDialogStatus(boolean isOpened) {
        // apply updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit()
                .putBoolean(HM_TR_DIALOG_OPENED, isOpened)
                .apply();
    }

    public void saveTutStatus(boolean status) {
        sharedPreferences.edit()
                .putBoolean(HM_TUT_STATUS, status)
                .apply();
    }

    public boolean getTutStatus() {
        return sharedPreferences.getBoolean(HM_TUT_STATUS, false);
    }

    public boolean getDialogStatus() {
        return sharedPreferences.getBoolean(HM_TR_DIALOG_OPENED, false);
    }
}
