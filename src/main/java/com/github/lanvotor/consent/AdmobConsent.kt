/*
 * Drives the User Messaging Platform consent flow, gated by ZalteTorHelper's adsEnabled flag.
 * checkRequired only inspects the status the consent information already holds, while askConsent
 * may refresh that status and then hand off to showConsentDialog to load and show the form. Most
 * completion paths, successful or failing, run the caller's runnable and log consent_done, so the
 * caller continues either way.
 */
package com.github.lanvotor.consent

import android.app.Activity
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.github.lanvotor.R
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AdmobConsent {
    var callback: CallBack? = null

    /**
     * Only the activity, onFinish and canceledTouchOutside are used; the last becomes force, so
     * true shows the form even when ads can already be requested.
     */
    val consentCallback = object : CallBack {
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            onFinish: Runnable?,
            canceledTouchOutside: Boolean,
            showOnlyOnce: Boolean,
            callerFragment: DialogFragment?,
            triggerListener: (AppCompatActivity, Runnable) -> Unit
        ) {
            askConsent(activity = activity, runnable = onFinish, force = canceledTouchOutside)
        }
    }

    /**
     * Reports true only when ads are enabled and the status is REQUIRED or OBTAINED; an invalid
     * context, or a status such as NOT_REQUIRED or UNKNOWN, reports false.
     */
    fun checkRequired(context: Activity?, onReady: (Boolean) -> Unit) {
        if (!AdUtils.contextValid(context)) {
            onReady.invoke(false)
            return
        }
        val consent = UserMessagingPlatform.getConsentInformation(context!!)
        val adsEnabled = ZalteTorHelper.instance(context).adsEnabled
        val isRequired = consent.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        val consentObtained = consent.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        Logy.D(
            "consent; required : $isRequired obtained : $consentObtained / adsEnabled : $adsEnabled",
            "Consent_"
        )

        if ((consentObtained || isRequired) && adsEnabled) {
            onReady.invoke(true)
        } else {
            onReady.invoke(false)
        }
    }

    /**
     * Every request carries debug settings with the geography set to the EEA.
     */
    private fun consentRequestParameters(activity: Activity): ConsentRequestParameters {
        return ConsentRequestParameters.Builder().setConsentDebugSettings(
            ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()
        ).build()
    }

    private fun showConsentError(activity: Activity, errorCode: Int) {
        @StringRes val msg = when (errorCode) {
            FormError.ErrorCode.INTERNAL_ERROR -> R.string.consent_internal_error_message
            FormError.ErrorCode.INTERNET_ERROR -> R.string.consent_internet_error_message
            FormError.ErrorCode.INVALID_OPERATION -> R.string.invalid_operation_message
            FormError.ErrorCode.TIME_OUT -> R.string.consent_timeout_error_message
            else -> R.string.unknown_error_message
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Walks from cheap checks to the network: ads-disabled and already-allowed cases finish at
     * once, otherwise the consent info is refreshed and the form shown when needed. force skips
     * the already-allowed shortcut and shows the form after any successful refresh.
     */
    fun askConsent(
        activity: Activity?,
        runnable: Runnable? = null,
        force: Boolean = false,
        error:((Boolean) -> Unit)? = null
    ) {
        // An invalid activity returns without running runnable or error, so a caller waiting on
        // them gets no callback.
        if (!AdUtils.contextValid(activity)) return
        // With ads disabled the consent SDK is never consulted and runnable runs at once, without
        // a consent_done event.
        if (!ZalteTorHelper.instance(activity!!).adsEnabled) {
            Logy.W("can not be shown, because user premium!", "Consent_")
            runnable?.run()
            return
        }

        val params = consentRequestParameters(activity)
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // Ads can already be requested, no form needed unless forced
        if (!force && consentInformation.canRequestAds()) {
            Logy.W("no need to show consent / can request ads : ${consentInformation.canRequestAds()}", "Consent_")
            runnable?.run()
            Firebase.analytics.logEvent("consent_done", null)
            return
        } else {
            Logy.V("askConsent: waiting for consent response, canRequestAds : ${consentInformation.canRequestAds()}", "Consent_")
        }
        consentInformation.requestConsentInfoUpdate(activity, params, {
            val isRequired = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
            Logy.V("after requestConsentInfoUpdate can request ads: ${consentInformation.canRequestAds()}", "Consent_")
            // Example: status NOT_REQUIRED with force false skips the form and finishes; the same
            // status with force true still loads and shows it.
            if (isRequired || force) {
                showConsentDialog(activity, force, runnable, consentInformation, error)
            } else {
                Logy.W("consent not required", "Consent_")
                runnable?.run()
                Firebase.analytics.logEvent("consent_done", null)
            }
        },
            { ferror ->
                runnable?.run()
                // runnable has already run by this point; only forced requests also show a toast,
                // unforced ones just log.
                if (force) {
                    showConsentError(activity, ferror.errorCode)
                }
                Logy.E("CONSENT ERROR = ${ferror.errorCode} / ${ferror.message}", "Consent_")
                Firebase.analytics.logEvent("consent_done", null)
            })
    }

    /**
     * Loads the form and shows it as soon as it arrives; force is read only on load failure, to
     * decide on a toast.
     */
    private fun showConsentDialog(
        activity: Activity,
        force: Boolean,
        runnable: Runnable?,
        consentInformation: ConsentInformation,
        error:((Boolean) -> Unit)? = null,
    ) {
        // Logged before loading, so it counts attempts, including ones whose form then fails to
        // load.
        Firebase.analytics.logEvent("consent_dialog_show", null)
        UserMessagingPlatform.loadConsentForm(
            activity,
            {
                Logy.V("show consent form", "Consent_")
                // The dismissal callback gets a FormError that may be null; error receives
                // canRequestAds after every dismissal, with or without an error, before runnable
                // runs.
                it.show(activity) { ferror ->
                    Firebase.analytics.logEvent("consent_done", null)
                    val mssg = "CONSENT error : ${ferror?.errorCode} / error message: ${ferror?.message} / canRequestAds : ${consentInformation.canRequestAds()}"
                    Logy.D(mssg, "Consent_")
                    error?.invoke(consentInformation.canRequestAds())
                    runnable?.run()
                }
            },
            { ferror ->
                Logy.E("CONSENT ERROR = ${ferror.errorCode} / ${ferror.message}", "Consent_")
                Firebase.analytics.logEvent("consent_done", null)
                // Load failures toast only for forced requests, then runnable runs so the caller
                // is not left waiting.
                if (force) {
                    showConsentError(activity, ferror.errorCode)
                }
                runnable?.run()
            }
        )
    }

}
