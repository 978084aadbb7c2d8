/*
 * Registers the shared consent callback and initialises the AppLovin SDK once, with the "max"
 * mediation provider. The consent flow invokes the callback. It asks AdmobConsent for consent only
 * when ads are enabled, and copies the answer into AppLovin's privacy setting. Calling init
 * registers the callback that ZalteTorConsentMain.showDialog invokes, unless one is already set.
 */
package com.github.zaltetor.applovin.helper

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.github.lanvotor.consent.AdmobConsent
import com.github.lanvotor.consent.CallBack
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.Logy

object ZalteTorApplovinConfig {

    /**
     * Only activity, callBack and isConsentRequiredByUser are used here; the boolean passed to
     * askConsent's lambda is written to AppLovin as the user-consent flag.
     */
    private val mCallBack = object : CallBack {
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            callBack: Runnable?,
            isConsentRequiredByUser: Boolean,
            isEEA: Boolean, // for test purpose
            mDialog: DialogFragment?,
            triggerListener: (AppCompatActivity, Runnable) -> Unit
        ) {
            // When ads are disabled the request is skipped, so callBack is not handed on and
            // AppLovin's consent flag keeps its previous value.
            if (ZalteTorHelper.instance(activity).adsEnabled) {
                AdmobConsent.askConsent(activity, callBack, isConsentRequiredByUser) { consentShow ->
                    if (consentShow) {
                        AppLovinPrivacySettings.setHasUserConsent(true, activity)
                    } else {
                        AppLovinPrivacySettings.setHasUserConsent(false, activity)
                    }
                }
            } else {
                Logy.D("Premium user will not see consent dialog")
            }
        }
    }

    fun init(activity: Activity) {
        // An already registered callback is kept, so a second init does not replace it.
        if (AdmobConsent.callback == null) {
            AdmobConsent.callback = mCallBack
        }

        val sdk = AppLovinSdk.getInstance(activity)

        // The return comes after registration, so the callback is set even when the SDK was
        // initialised elsewhere.
        if (sdk.isInitialized) {
            return
        }

        // The provider is set before initializeSdk, whose completion lambda is empty.
        sdk.mediationProvider = "max"
        sdk.initializeSdk { }
        sdk.settings.setVerboseLogging(true)

    }
}
