/*
 * Stores and reads the user's personalisation consent through ZalteTorPrefs, and decides whether
 * the consent dialog is needed. showDialog goes straight to the caller's Runnable in two cases: a
 * stored answer exists and the user did not ask for the dialog, or ads are disabled. Otherwise it
 * dismisses any added fragment under the given dialog's tag. It then hands control to the
 * registered AdmobConsent callback on the UI thread. Runnables go through
 * triggerListenerOnUiThread, which drops them when the activity is no longer valid. getConsent
 * turns the stored string into three states, where null means no answer yet.
 */
package com.github.zaltetor.mediation.consent

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.github.zaltetor.mediation.utils.ZalteTorPrefs
import com.github.lanvotor.consent.AdmobConsent
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils

class ZalteTorConsentMain {
    companion object {
        /**
         * Nothing is stored when the activity is invalid or ZalteTorPrefs.init returns null; a
         * null consentValue is passed on to setPersonalization as is.
         */
        fun setConsent(activity: Activity, consentValue: Boolean?) {
            if (!AdUtils.contextValid(activity)) return
            ZalteTorPrefs.init(activity)?.setPersonalization(consentValue)
        }

        /**
         * With a null activity onResponse is never called, so a caller waiting on it gets no
         * answer.
         */
        fun checkConsentRequired(activity: Activity?, onResponse: (isRequired: Boolean) -> Unit) {
            if (activity == null) return
            AdmobConsent.checkRequired(activity, onResponse)
        }

        fun getConsent(activity: Activity): Boolean? {
            if (!AdUtils.contextValid(activity)) {
                return null
            }

            val consent = ZalteTorPrefs.init(activity)?.getPersonalization()

            // An empty stored value stays null, meaning unanswered. Boolean.valueOf returns true
            // only for "true" in any letter case, so "TRUE" gives true and "yes" gives false.
            var toBoolean: Boolean? = null
            if ("" != consent) {
                try {
                    val value = java.lang.Boolean.valueOf(consent)
                    toBoolean = value
                } catch (e: Exception) {

                }
            }

            return toBoolean
        }

        /**
         * This default overload is not forced by the user, so a stored answer skips the dialog.
         */
        fun showDialog(activity: AppCompatActivity, mDialog: DialogFragment?, callBack: Runnable?) {
            showDialog(activity, false, mDialog, callBack)
        }

        fun showDialog(activity: AppCompatActivity, isConsentRequiredByUser: Boolean, mDialog: DialogFragment?, callback: Runnable?) {
            if (!AdUtils.contextValid(activity)) return

            val consent = getConsent(activity)
            // Example: with true stored and isConsentRequiredByUser false, the callback runs at
            // once. With isConsentRequiredByUser true, the dialog path continues despite the
            // stored answer.
            if (consent != null && !isConsentRequiredByUser) {
                triggerListenerOnUiThread(activity, callback)
                return
            }

            if (!ZalteTorHelper.instance(activity).adsEnabled) {
                triggerListenerOnUiThread(activity, callback)
                return
            }

            // An already added dialog under mDialog's tag is dismissed so two copies are not
            // stacked; errors are only printed and the flow goes on.
            try {
                val existingGdpr: Fragment? = mDialog?.let {
                    activity.supportFragmentManager.findFragmentByTag(it.tag)
                }

                if (existingGdpr != null && existingGdpr.isAdded) {
                    if (existingGdpr is DialogFragment) {
                        existingGdpr.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The debugMode result is forwarded to the callback as its isEEA argument.
            val isEEA = AdUtils.debugMode(activity)
            activity.runOnUiThread {
                // With no AdmobConsent callback registered, nothing is shown and callback never
                // runs. ZalteTorApplovinConfig.init registers one.
                AdmobConsent.callback?.let { model ->
                    model.showDialogFromMediation(activity,
                        callback,
                        isConsentRequiredByUser,
                        isEEA,
                        mDialog) { a, r ->
                        triggerListenerOnUiThread(a, r)
                    }
                }
            }
        }


        /**
         * Internal so the callback lambda above can reuse it; an invalid activity or a null
         * callback makes this a no-op.
         */
        internal fun triggerListenerOnUiThread(activity: AppCompatActivity, callback: Runnable?) {
            if (AdUtils.contextValid(activity)) {
                activity.runOnUiThread {
                    callback?.run()
                }
            }
        }
    }
}
