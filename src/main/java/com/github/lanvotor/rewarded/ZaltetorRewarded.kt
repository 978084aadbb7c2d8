/*
 * Abstract base that reuses the parent's inters loading with isRewarded fixed to true, and adds an
 * optional listener that subclasses notify through onRewarded.
 */
package com.github.lanvotor.rewarded

import com.github.lanvotor.callbacks.ZaltetorRewardedListener
import com.github.lanvotor.inters.ZalteTorInters

abstract class ZaltetorRewarded(
    private val params: ZalteTorInters.CommonParams,
    private val isApplovin: Boolean = false
) : ZalteTorInters(params, isRewarded = true, isApplovin = isApplovin) {

    /**
     * While this is null, reward results are only logged.
     */
    private var rewardedListener: ZaltetorRewardedListener? = null

    fun setRewardedListener(rewardedListener: ZaltetorRewardedListener?) {
        this.rewardedListener = rewardedListener
    }

    protected fun onRewarded(message: String?, rewarded: Boolean) {
        // Logs the message, or "Unknown" when it is null, before notifying.
        logD(message ?: "Unknown")
        rewardedListener?.onRewarded(rewarded)
    }

    /**
     * Returns this so a subclass can chain calls after starting the load.
     */
    protected fun loadRewarded(): ZaltetorRewarded {
        super.loadInters()
        return this
    }
}
