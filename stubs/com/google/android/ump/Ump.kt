package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/*
 * Stand-in for Google's User Messaging Platform (consent service, not served). There is no consent
 * server behind it: the status stays UNKNOWN, ads can't be requested until consent is known, and
 * every info update or form load fails with INTERNET_ERROR on the main thread, as UMP does offline.
 */

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
        const val INTERNET_ERROR = 2
        const val INVALID_OPERATION = 3
        const val TIME_OUT = 4
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        fun setDebugGeography(geography: Int) = apply { this.geography = geography }
        fun build() = ConsentDebugSettings(geography)
    }
}

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var settings: ConsentDebugSettings? = null
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { this.settings = settings }
        fun build() = ConsentRequestParameters(settings)
    }
}

class ConsentInformation internal constructor() {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    val consentStatus: Int get() = ConsentStatus.UNKNOWN

    fun canRequestAds(): Boolean =
        consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener,
        failure: OnConsentInfoUpdateFailureListener,
    ) {
        UserMessagingPlatform.offline { failure.onConsentInfoUpdateFailure(it) }
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        success: OnConsentFormLoadSuccessListener,
        failure: OnConsentFormLoadFailureListener,
    ) {
        offline { failure.onConsentFormLoadFailure(it) }
    }

    internal fun offline(answer: (FormError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            answer(FormError(FormError.ErrorCode.INTERNET_ERROR, "The consent server can't be reached."))
        }
    }
}
