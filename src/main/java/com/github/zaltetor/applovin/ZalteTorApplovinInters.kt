/*
 * Wraps an AppLovin MAX interstitial in the ZalteTorInters base and marks itself as AppLovin to
 * that base. loadAd creates a MaxInterstitialAd for the configured unit with maxAdListener
 * attached, and each SDK event is forwarded to a base-class hook. The eCPM is worked out on load
 * and reported as the impression value on display. display shows the ad, passing the activity,
 * only when the SDK reports it ready; otherwise it reports a dismissal.
 */
package com.github.zaltetor.applovin

import android.app.Activity
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

class ZalteTorApplovinInters private constructor(
    private val params: ZalteTorInters.CommonParams,
    private val idKey: String,
) : ZalteTorInters(params, isApplovin = true) {
    init {
        // Runs during construction, before interstitialAd and maxAdListener exist, so the SDK
        // config is set up before any load.
        ZalteTorApplovinConfig.init(activity)
    }

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Stays -1.0 until a load succeeds; that value is what an impression carries if no load has
     * completed.
     */
    private var ecpm: Double = -1.0

    private val maxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdLoaded: ")
            // revenue is per impression, eCPM is per thousand
            ecpm = (ad.revenue * 1000)
            adLoaded(ad.networkName)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdDisplayed: ")
            adShowed()
            adImpression(ecpm)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdHidden: ")
            adDismissed()
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdClicked: ")
            adClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdLoadFailed: error?.message:${error.message}")
            adError(error.toString())
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d("APPLOVIN_TAG_INTERS_", "onAdDisplayFailed: error?.message:${error.message}")
            adError(error.toString())
        }

    }

    override fun loadAd() {
        // Each call replaces the held ad with a new one, and the listener is set before loading
        // starts.
        interstitialAd = MaxInterstitialAd(getId(), activity).apply {
            setListener(maxAdListener)
        }
        interstitialAd?.loadAd()
    }

    override fun display(tag: String?) {
        if (!tag.isNullOrEmpty()) {
            Logy.D("tag : $tag")
        }
        if (getTag().isNotEmpty()) {
            Logy.D("default tag : ${getTag()}")
        }

        // The missing tag is only logged; display still carries on.
        if (getTag() == "" && tag == null) {
            Logy.E(AdUtils.AdErrors.MISSING_TAG.msg)
        }

        if (interstitialAd != null && interstitialAd!!.isReady) {
            // Only a null tag falls back to the default, so an explicit empty string is used as
            // the placement unchanged.
            interstitialAd?.showAd(tag ?: getTag(), activity)
        } else {
            // Not ready covers never loaded, still loading or a failed load, and all of these are
            // reported as a dismissal.
            adDismissed()
        }

    }

    override fun destroyAd(currentActivity: Activity) {
        interstitialAd?.destroy()
    }

    override fun getId(): String {
        return getId(idKey, idKey, LOG_PREFIX)
    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null && interstitialAd!!.isReady
    }

    class Builder(activity: Activity) : ZalteTorInters.Builder<Builder>(activity) {
        private var idKey: String? = null
        fun setRemoteKey(enableKey: String, idKey: String): Builder {
            setEnableKey(enableKey)
            this.idKey = idKey
            return this
        }

        override fun build(): ZalteTorInters {
            // A missing id key becomes an empty string, and the new ad starts loading through
            // loadInters before it is returned.
            return ZalteTorApplovinInters(commonParams, idKey ?: "").loadInters()
        }

    }
}
