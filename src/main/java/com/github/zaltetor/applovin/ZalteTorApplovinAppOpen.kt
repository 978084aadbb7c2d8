/*
 * Wraps an AppLovin MAX app-open ad in the library's ZalteTorOpenAd contract. loadAd builds a
 * MaxAppOpenAd for the configured unit, and maxAdListener routes each SDK callback to the matching
 * base-class hook. The eCPM worked out when the ad loads is kept in a field and only reported as
 * the impression value once the ad is displayed. display shows the ad only when the SDK says it is
 * ready and otherwise reports a dismissal; isLoaded uses the same readiness check.
 */
package com.github.zaltetor.applovin

import android.app.Activity
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.inters.ZalteTorOpenAd
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

class ZalteTorApplovinAppOpen private constructor(
    private val params: ZalteTorInters.CommonParams,
    private val idKey: String,
) : ZalteTorOpenAd(params) {
    init {
        // Runs during construction, before the fields below are initialised, so the AppLovin
        // config is set up before any load can start.
        ZalteTorApplovinConfig.init(activity)
    }
    

    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Stays -1.0 until a load succeeds, so an impression reported without a prior successful load
     * carries -1.0.
     */
    private var ecpm: Double = -1.0

    private val maxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdLoaded: ")
            // revenue is per impression, eCPM is per thousand
            ecpm = (ad.revenue * 1000)
            adLoaded(ad.networkName)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdDisplayed: ")
            adShowed()
            adImpression(ecpm)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdHidden: ")
            adDismissed()
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdClicked: ")
            adClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdLoadFailed: error?.message:${error.message}")
            adError(error.toString())
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d("APPLOVIN_TAG_APP_OPEN_", "onAdDisplayFailed: error?.message:${error.message}")
            adError(error.toString())
        }

    }

    override fun loadAd() {
        // A fresh ad object is created on every call, and the listener is attached before loadAd
        // so no callback is missed.
        appOpenAd = MaxAppOpenAd(getId(), activity).apply {
            setListener(maxAdListener)
        }
        appOpenAd?.loadAd()
    }

    override fun display(tag: String?) {
        if (!tag.isNullOrEmpty()) {
            Logy.D("tag : $tag")
        }
        if (getTag().isNotEmpty()) {
            Logy.D("default tag : ${getTag()}")
        }

        // This is only logged: with no explicit tag and an empty default, the ad is still shown
        // with an empty placement.
        if (getTag() == "" && tag == null) {
            Logy.E(AdUtils.AdErrors.MISSING_TAG.msg)
        }

        if (appOpenAd != null && appOpenAd!!.isReady) {
            // An explicit tag wins over the default, and only null falls back, so an explicit
            // empty string is passed through unchanged.
            appOpenAd?.showAd(tag ?: getTag())
        } else {
            // An ad that was never loaded, is still loading or failed to load is reported as
            // dismissed rather than as an error.
            adDismissed()
        }

    }

    override fun destroyAd(currentActivity: Activity) {
        appOpenAd?.destroy()
    }

    override fun getId(): String {
        return getId(idKey, idKey, LOG_PREFIX)
    }

    override fun isLoaded(): Boolean {
        return appOpenAd != null && appOpenAd!!.isReady
    }

    class Builder(activity: Activity) : ZalteTorInters.Builder<Builder>(activity) {

        private var idKey: String? = null

        fun setRemoteKey(enableKey: String, idKey: String): Builder {
            setEnableKey(enableKey)
            this.idKey = idKey
            return this
        }

        override fun build(): ZalteTorOpenAd {
            return ZalteTorApplovinAppOpen(
                commonParams,
                idKey ?: "",
            )
                .loadInters() as ZalteTorOpenAd
        }

    }

}
