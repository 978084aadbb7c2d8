package com.consent

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.github.lanvotor.consent.AdmobConsent
import com.github.zaltetor.mediation.consent.ZalteTorConsentMain

/**
 * The app's entry to consent, over ZalteTorConsentMain. The consent callback is registered
 * first when none is, so the caller's runnable is always reached.
 */
object ZalteTorConsent {
    fun showDialog(activity: AppCompatActivity, runnable: Runnable) {
        if (AdmobConsent.callback == null) AdmobConsent.callback = AdmobConsent.consentCallback
        ZalteTorConsentMain.showDialog(activity, false, null, runnable)
    }

    fun showDialog(activity: AppCompatActivity, force: Boolean) {
        if (AdmobConsent.callback == null) AdmobConsent.callback = AdmobConsent.consentCallback
        ZalteTorConsentMain.showDialog(activity, force, null, null)
    }

    fun checkConsentRequired(activity: Activity?, onResponse: (Boolean) -> Unit) {
        ZalteTorConsentMain.checkConsentRequired(activity, onResponse)
    }
}
