/*
 * Declares the hook that AdmobConsent.consentCallback implements, taking an activity, a finish
 * runnable, display options and a trigger function.
 */
package com.github.lanvotor.consent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

interface CallBack {
    fun showDialogFromMediation(
        activity: AppCompatActivity, onFinish: Runnable?,
        canceledTouchOutside: Boolean, showOnlyOnce: Boolean,
        callerFragment: DialogFragment?,
        triggerListener: (AppCompatActivity, Runnable) -> Unit
    )
}
