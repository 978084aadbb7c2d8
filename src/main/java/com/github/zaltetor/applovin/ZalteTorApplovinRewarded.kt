/*
 * Shows AppLovin MAX rewarded ads through the ZaltetorRewarded base. The nested Builder stores the
 * id key and puts the enable key into the shared common params; build() constructs the ad and
 * returns what loadRewarded() gives back. loadAd() takes a MaxRewardedAd for the id from getId()
 * and loads it. The listener saves the eCPM when the ad loads and reports it when the ad is shown.
 * Both failure callbacks report the error and then a not-rewarded result.
 */
package com.github.zaltetor.applovin

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.rewarded.ZaltetorRewarded
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

class ZalteTorApplovinRewarded private constructor(
    private var params: ZalteTorInters.CommonParams,
    private var idKey: String
): ZaltetorRewarded(params, true) {

    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Holds -1.0 until the first load; each load overwrites it, and onAdDisplayed reports it.
     */
    private var ecpm: Double = -1.0

    init { ZalteTorApplovinConfig.init(activity) }
    private val rewardedAdListener = object: MaxRewardedAdListener {

        override fun onAdLoaded(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdLoaded: " )
            // Revenue times 1000 gives eCPM, so a revenue of 0.002 is stored as 2.0.
            ecpm = ad.revenue.times(1000)
            // A null network name is replaced with a fixed placeholder string.
            adLoaded(ad.networkName ?: "NETWORK_NAME_IS_NULL")
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdDisplayed: " )
            adShowed()
            adImpression(ecpm)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdHidden: " )
            adDismissed()
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdClicked: " )
            adClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdLoadFailed: error.message:${error.message}" )
            adError(error.toString())
            // Reporting onRewarded with false after the error gives the caller a not-rewarded
            // result even though no ad ran; onAdDisplayFailed does the same.
            onRewarded("unknown", false)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onAdDisplayFailed: error.message:${error.message}" )
            adError(error.toString())
            onRewarded("unknown", false)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onUserRewarded: reward.label:${reward.label} -- reward?.amount:${reward.amount}" )
            // The reward's label and amount are only logged; just the network name and true reach
            // onRewarded.
            onRewarded(ad.networkName, true)
        }

        fun onRewardedVideoStarted(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onRewardedVideoStarted: " )
        }

        fun onRewardedVideoCompleted(ad: MaxAd) {
            Log.d("APPLOVIN_TAG_REWARDED_", "onRewardedVideoCompleted: " )
        }

    }

    override fun loadAd() {
        rewardedAd = MaxRewardedAd.getInstance( getId(), activity )
        rewardedAd?.setListener(rewardedAdListener)
        rewardedAd?.loadAd()
    }

    override fun display(tag: String?) {

        // The tag argument takes precedence over getTag(), so display(null) with a default of
        // "home" shows with placement "home". The error is logged only when the argument is null
        // and the default is empty, and an argument of "" is used as the placement with no error
        // logged.
        if (tag?.isNotEmpty() == true) {
            Logy.D("tag : $tag")
        }
        if (getTag().isNotEmpty()) {
            Logy.D("default tag : ${getTag()}")
        }
        if (getTag() == "" && tag == null) {
            Logy.E(AdUtils.AdErrors.MISSING_TAG.msg)
        }

        // If the ad is missing or not ready, adDismissed is reported as though the ad had been
        // closed, so the caller's flow still continues.
        if (rewardedAd?.isReady == true) {
            rewardedAd?.showAd( tag ?: getTag(), activity)
        } else adDismissed()
    }

    override fun destroyAd(currentActivity: Activity) {
        // Only the MaxRewardedAd is released here.
        rewardedAd?.destroy()
    }

    override fun getId(): String {
        return getId(idKey, idKey, LOG_PREFIX)
    }
    /**
     * Returns false while rewardedAd is null, meaning before loadAd runs.
     */
    override fun isLoaded(): Boolean = (rewardedAd?.isReady == true)

    class Builder(activity: Activity): ZalteTorInters.Builder<Builder>(activity) {

        private var idKey: String? = null
        // The enable key goes to the base builder through setEnableKey, and the id key stays here;
        // a missing id key becomes "" in build().
        fun setRemoteKey(enableKey: String, idKey: String): Builder {
            this.idKey = idKey
            setEnableKey(enableKey)
            return this
        }

        override fun build(): ZaltetorRewarded {
            return ZalteTorApplovinRewarded(
                params = commonParams,
                idKey = idKey ?: ""
            ).loadRewarded()
        }

    }

}
