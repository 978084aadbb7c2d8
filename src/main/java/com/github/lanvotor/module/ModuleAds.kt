/*
 * Holds process-wide callbacks, which ConfigurationWithAds assigns, and routes ad requests to
 * them. Each call does nothing when its callback is null. The exception is displayOne, which then
 * runs the runnable directly so the caller's continuation is not lost. ConfigurationWithAds reads
 * zalteTorHelper to check enable keys. Nothing in this object assigns it, and while it is null
 * every enable check passes.
 */
package com.github.lanvotor.module

import android.app.Activity
import android.widget.LinearLayout
import androidx.core.util.Consumer
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.module.ConfigurationWithAds.Callback
import com.github.lanvotor.module.ConfigurationWithAds.CallbackForListNative
import com.github.lanvotor.module.ConfigurationWithAds.CallbackForNative
import com.github.lanvotor.module.ConfigurationWithAds.CallbackForOnResume
import com.github.lanvotor.module.ConfigurationWithAds.CallbackForPopup
import com.github.lanvotor.module.ConfigurationWithAds.CallbackForSkippable
import java.io.Serializable

object ModuleAds: Serializable {
    var zalteTorHelper: ZalteTorHelper? = null
    /**
     * Serves both interstitial display and the top and bottom banners, so one null callback
     * disables all three.
     */
    internal var callback: Callback? = null
    internal var callbackForNative: CallbackForNative? = null
    internal var callbackForListNative: CallbackForListNative? = null
    internal var callbackForPopup: CallbackForPopup? = null
    internal var callbackForOnResume: CallbackForOnResume? = null
    internal var callbackForSkippableAd: CallbackForSkippable? = null


    // ********************************************************************************************
    // ADS ...
    fun displayOne(runnable: Runnable?, keyAdUnitIds: String?, isBreakAd: Boolean) {
        // With a callback present, running the runnable is left entirely to showModuleAd.
        if(callback != null) {
            callback?.showModuleAd(runnable, keyAdUnitIds, isBreakAd)
        } else {
            runnable?.run()
        }
    }
    fun loadNative(act: Activity, llAdaptiveBanner: LinearLayout) {
        // Does nothing when no native callback was configured.
        callbackForNative?.loadNative(act, llAdaptiveBanner)
    }
    fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {
        callback?.loadBottom(act, llAdaptiveBanner)
    }
    fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {
        callback?.loadTop(act, llAdaptiveBanner)
    }


    // ********************************************************************************************
    // EXTRA ...
    fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) {
        // With no popup callback, itemCallback is not invoked here; ConfigurationWithAds handles
        // that case through hasPopupCallback.
        callbackForPopup?.showPopup(act, itemCallback)
    }

    fun showOnResume(isTriedBefore: Boolean) {
        // The flag is passed through unchanged and does nothing when no resume callback is set.
        callbackForOnResume?.showOnResume(isTriedBefore)
    }

}
