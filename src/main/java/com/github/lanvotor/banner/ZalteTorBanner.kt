/*
 * Specializes the view-ad base for banners: the constructor passes every argument through to
 * ZalteTorViewAd unchanged and fixes the ad type to AdType.BANNER, so callers never choose it.
 */
package com.github.lanvotor.banner

import android.app.Activity
import android.widget.LinearLayout

import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.helper.ZalteTorViewAd
import com.github.lanvotor.model.AdType

abstract class ZalteTorBanner(
    activity: Activity,
    placementId: String?,
    adView: LinearLayout?,
    listener: ZaltetorAdListener?,
    alwaysRunNetwork: Boolean = false,
    preloadNextImmediately: Boolean = false,
    impressionListener: ZaltetorImpressionListener? = null
) : ZalteTorViewAd<ZalteTorBanner>(
    activity, placementId, adView, listener, alwaysRunNetwork, preloadNextImmediately, impressionListener, AdType.BANNER
) {

    abstract class Builder<T : Builder<T>>(activity: Activity) :
        ZalteTorViewAd.Builder<ZalteTorBanner, T>(activity) {
        /**
         * Alias that forwards to the inherited setListener and returns its self-typed builder, so
         * chained calls keep the concrete builder type.
         */
        fun setBannerListener(bannerListener: ZaltetorAdListener): T {
            return setListener(bannerListener)
        }
    }

}
