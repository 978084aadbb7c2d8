/*
 * Shows an AppLovin MAX banner through the ZalteTorBanner base. loadAd registers the base
 * lifecycle callbacks, creates a MaxAdView for the configured unit with the tag as its placement,
 * and starts the load. bannerListener turns SDK events into base-class calls. Unlike the
 * full-screen formats, the impression value is reported as soon as the banner loads, and the
 * loaded view is handed to the base class through loadedAd. adDestroy tears down the SDK view
 * before the base cleanup runs.
 */
package com.github.zaltetor.applovin

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.banner.ZalteTorBanner
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

class ZalteTorApplovinBanner(
    activity: Activity, enableKey: String, private val idKey: String, private val tag: String, layout: LinearLayout?,
    isApplovin: Boolean = false, border: Boolean = false, listener: ZaltetorAdListener? = null,
    impressionListener: ZaltetorImpressionListener? = null
) : ZalteTorBanner(activity, enableKey, layout, listener, isApplovin, border, impressionListener) {

    init {
        // Runs before adView and bannerListener are initialised, so the SDK config is ready before
        // loadAd can be called.
        ZalteTorApplovinConfig.init(activity)
    }

    private var adView: MaxAdView? = null

    private val bannerListener = object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_BANNER_", "onAdLoaded: ")
            // revenue is per impression, eCPM is per thousand
            val ecpm = (ad.revenue) * 1000
            // A fixed marker stands in when the SDK gives no network name.
            adLoaded(ad.networkName ?: "NETWORK_NAME_IS_NULL")

            // The view becomes the base class's loadedAd only after a successful load, never while
            // a load is still pending.
            loadedAd = adView
            // The impression is reported at load time, not display. For example, a revenue of
            // 0.001 gives an eCPM of 1.0.
            adImpression(ecpm)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_BANNER_", "onAdDisplayed: ")
            adOpened()
        }

        override fun onAdHidden(ad: MaxAd) {
            adClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_BANNER_", "onAdClicked: ")
            adClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.e("APPLOVIN_TAG_BANNER_", "onAdLoadFailed: error?.message:${error.message}")
            // Only load failures reach the base class; display failures below are just logged.
            adFailedToLoad(error.message.toString())
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.e("APPLOVIN_TAG_BANNER_", "onAdDisplayFailed: error?.message:${error.message}")
        }

        override fun onAdExpanded(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_BANNER_", "onAdExpanded: ")
        }

        override fun onAdCollapsed(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_BANNER_", "onAdCollapsed: ")
        }
    }


    override fun loadAd() {

        // The callbacks are registered again on each call to loadAd.
        activity.application.registerActivityLifecycleCallbacks(adLifeCyle)

        adView = MaxAdView(getId(), activity).apply {
            setListener(bannerListener)
        }
        // The placement is set before loadAd so that this load carries the tag.
        adView?.setPlacement(tag)

        // An empty tag is logged as missing, but the load still goes ahead.
        if (tag == "") {
            Logy.E(AdUtils.AdErrors.MISSING_TAG.msg, LOG_PREFIX)
        }
        adView?.loadAd()
    }

    override fun getId(): String {
        return getId(idKey, idKey, LOG_PREFIX)
    }

    override fun adDestroy(currentActivity: Activity) {
        // The SDK view is destroyed first, and then the base class does its own cleanup.
        adView?.destroy()
        super.adDestroy(currentActivity)
    }


    class Builder(activity: Activity) : ZalteTorBanner.Builder<Builder>(activity) {

        private var idKey: String? = null
        private var tag: String = ""
        private var impressionListener: ZaltetorImpressionListener? = null
        private var isApplovin: Boolean = false


        fun setRemoteKeys(enableKey: String, idKey: String): Builder {
            this.enableKey = enableKey
            this.idKey = idKey
            return this
        }


        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        fun setApplovin(isApplovin: Boolean): Builder {
            this.isApplovin = isApplovin
            return this
        }


        override fun build(): ZalteTorBanner {
            return ZalteTorApplovinBanner(
                activity, enableKey ?: "", idKey ?: "", tag, container, isApplovin, border, this.listener
            ).loadViewAd()
        }


    }

}
