/*
 * Loads AppLovin MAX native ads into the ZalteTorNative base and reports their results to that
 * base. The nested Builder gathers the keys, ad type and tag, then build() constructs the ad and
 * returns what loadViewAd() gives back. loadAd() creates a MaxNativeAdLoader for the id from
 * getId(), attaches the shared listener, sets the tag as placement and loads into a fresh view
 * whose layout depends on adType. The listener keeps only the latest MaxAd in mNativeAd, and
 * adDestroy releases that ad before releasing the loader.
 */
package com.github.zaltetor.applovin

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.model.AdType
import com.github.lanvotor.model.AdType.NATIVE_BANNER
import com.github.lanvotor.model.AdType.NATIVE_BANNER_LARGE
import com.github.lanvotor.model.AdType.NATIVE_LARGE
import com.github.lanvotor.model.AdType.NATIVE_XL
import com.github.lanvotor.nativead.ZalteTorNative
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

class ZalteTorApplovinNative private constructor(
    activity: Activity,
    enableKey: String,
    private val idKey: String,
    type: AdType = NATIVE_BANNER,
    private val tag: String = "native",
    layout: LinearLayout?,
    border: Boolean = false,
    listener: ZaltetorAdListener? = null,
    impressionListener: ZaltetorImpressionListener? = null
) : ZalteTorNative(activity, enableKey, layout, type, listener, border, impressionListener) {

    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Holds the most recently loaded ad so it can be passed back to the loader's destroy, either
     * on the next load or in adDestroy.
     */
    private var mNativeAd: MaxAd? = null

    private val maxNativeAdListener = object: MaxNativeAdListener() {

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            // A later load would overwrite mNativeAd, so the earlier ad is destroyed through the
            // loader first or the loader never gets it back to release.
            if (mNativeAd != null) {
                nativeAdLoader?.destroy(mNativeAd)
            }
            Log.d("APPLOVIN_TAG_NATIVE_", "onNativeAdLoaded: loaded" )
            mNativeAd = ad
            // Revenue per impression times 1000 gives eCPM, so a revenue of 0.0015 becomes 1.5.
            val ecpm = ad?.revenue?.times(1000)
            loadedAd = nativeAdView
            // adLoaded runs before adImpression, so the base sees the load, with the mediated
            // network's name, before the eCPM; adImpression is skipped when ecpm is null.
            adLoaded(ad.networkName)
            ecpm?.let { adImpression(it) }
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("APPLOVIN_TAG_NATIVE_", "onNativeAdLoadFailed: error:${error.message}" )
            adFailedToLoad("onFail : ${error.message}")
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            adClicked()
        }

    }

    /**
     * NATIVE_LARGE and every type not listed here share the 180 layout.
     */
    override fun getLayout(): Int {
        return when(adType) {
            NATIVE_BANNER -> R.layout.zaltetor_applovin_layout_native_85
            NATIVE_BANNER_LARGE -> R.layout.zaltetor_applovin_layout_native_banner_large
            NATIVE_LARGE -> R.layout.zaltetor_applovin_layout_native_180
            NATIVE_XL -> R.layout.zaltetor_applovin_layout_native_full
            else -> R.layout.zaltetor_applovin_layout_native_180
        }
    }

    /**
     * Binds the view ids that each layout in getLayout must define to the MAX asset slots; every
     * loadAd call builds a new view from these.
     */
    private fun createNativeAdView(): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(getLayout())
            .setTitleTextViewId(R.id.ad_headline)
            .setBodyTextViewId(R.id.ad_body)
            .setAdvertiserTextViewId(R.id.advertiser_text_view)
            .setIconImageViewId(R.id.ad_app_icon)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.ad_call_to_action)
            .build()
        return MaxNativeAdView(binder, activity)
    }



    /**
     * Runs on every construction, after the listener above is created and before build() calls
     * loadViewAd().
     */
    init { ZalteTorApplovinConfig.init(activity) }

    override fun loadAd() {
        nativeAdLoader = MaxNativeAdLoader(getId(), activity)
        nativeAdLoader?.setNativeAdListener(maxNativeAdListener)
        // An empty tag only logs an error; loading continues and the empty string is still set as
        // the placement.
        if (tag == "") {
            Logy.E(AdUtils.AdErrors.MISSING_TAG.msg, LOG_PREFIX)
        }
        if (tag.isNotEmpty()) {
            Logy.D("tag : $tag", LOG_PREFIX)
        }
        nativeAdLoader?.setPlacement(tag)
        nativeAdLoader?.loadAd(createNativeAdView())
    }

    override fun getId(): String {
        // idKey is passed to the base resolver as both of its first two arguments.
        return getId(idKey, idKey, LOG_PREFIX)
    }

    override fun adDestroy(currentActivity: Activity) {
        // The ad goes back to the loader before the loader itself is destroyed, and the reference
        // is cleared so it is not destroyed twice.
        mNativeAd?.let { nativeAdLoader?.destroy(it) }
        mNativeAd = null
        nativeAdLoader?.destroy()
        super.adDestroy(currentActivity)
    }

    class Builder(activity: Activity): ZalteTorNative.Builder<Builder>(activity) {

        private var idKey: String? = null
        private var impressionListener: ZaltetorImpressionListener? = null
        private var tag: String? = null
        fun setRemoteKeys(enableKey: String, idKey: String): Builder {
            this.enableKey = enableKey
            this.idKey = idKey
            return this
        }

        fun setImpressionListener(impressionListener: ZaltetorImpressionListener?): Builder {
            this.impressionListener = impressionListener
            return this
        }

        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        /**
         * Unset values fall back to empty strings, with NATIVE_BANNER as the default type.
         */
        override fun build(): ZalteTorNative {
            return ZalteTorApplovinNative(
                activity = activity,
                enableKey = enableKey ?: "",
                idKey = idKey ?: "",
                type = adType ?: NATIVE_BANNER,
                tag = tag ?: "",
                layout = container,
                border = border,
                listener = listener,
                impressionListener = impressionListener,
            ).loadViewAd()
        }

    }

}
