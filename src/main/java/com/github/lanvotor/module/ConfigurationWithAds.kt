/*
 * Gates a module's ad requests behind per-ad boolean settings and forwards the allowed ones to the
 * shared ModuleAds object. Constructing any instance writes every callback into ModuleAds and
 * replaces whatever an earlier instance stored. The most recently constructed configuration
 * therefore drives all forwarded calls. Each display or load method first checks the setting named
 * in KeyConfigs or KeyConfigsNative. A null key or a null helper counts as enabled. When an
 * interstitial is blocked, the runnable still runs, so callers continue their flow either way.
 */
package com.github.lanvotor.module

import android.app.Activity
import android.widget.LinearLayout
import androidx.core.util.Consumer
import com.github.lanvotor.utils.Logy
import java.io.Serializable

open class ConfigurationWithAds(
    private val moduleTag: String,
    callback: Callback?,
    private val keyConfigs: KeyConfigs?,
    cfn: CallbackForNative? = null,
    private val keyConfigsNative: KeyConfigsNative? = null,
    popup: CallbackForPopup? = null,
    cfln: CallbackForListNative? = null,
    private val keyConfigsListNative: KeyConfigsNative? = null,
    resume: CallbackForOnResume? = null,
    skippable: CallbackForSkippable? = null,
): Serializable {

    /**
     * Set once during construction; showPopup reads it to decide whether to bypass ModuleAds.
     */
    var hasPopupCallback = false
        private set

    /**
     * A null argument clears the matching ModuleAds slot instead of keeping a previously stored
     * callback.
     */
    init {
        ModuleAds.callback = callback
        ModuleAds.callbackForNative = cfn
        ModuleAds.callbackForListNative = cfln

        ModuleAds.callbackForPopup = popup
        ModuleAds.callbackForOnResume = resume

        ModuleAds.callbackForSkippableAd = skippable
        hasPopupCallback = (popup != null)
    }

    /**
     * Passes null for the list-native, resume and skippable callbacks, which clears those slots in
     * ModuleAds.
     */
    constructor(
        moduleTag: String, callback: Callback?, configs: KeyConfigs?,
        cfn: CallbackForNative?, kcn: KeyConfigsNative?, popup: CallbackForPopup?,
    ): this(moduleTag, callback, configs, cfn, kcn, popup, null, null, null)

    /**
     * Same as the primary constructor, with no skippable callback, so that slot is cleared.
     */
    constructor( // for List Native
        moduleTag: String, callback: Callback?, configs: KeyConfigs?,
        cfn: CallbackForNative?, kcn: KeyConfigsNative?, popup: CallbackForPopup?,
        cfln: CallbackForListNative?, kcn1: KeyConfigsNative?,
        resume: CallbackForOnResume?
    ): this(moduleTag, callback, configs, cfn, kcn, popup, cfln, kcn1, resume, null)

    // ********************************************************************************************
    // CALLBACKS
    interface Callback: Serializable {
        fun showModuleAd(runnable: Runnable?, keyAdUnitIds: String?=null, isBreakAd: Boolean = false)
        fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout)
        fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout)
    }
    interface CallbackForNative: Serializable {
        fun loadNative(act: Activity, llAdaptiveBanner: LinearLayout)
    }
    interface CallbackForListNative: Serializable {}
    interface CallbackForPopup: Serializable {
        fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?)
    }
    interface CallbackForOnResume: Serializable {
        fun showOnResume(ok: Boolean)
    }
    interface CallbackForSkippable: Serializable {}
    // END CALLBACKS

    // ********************************************************************************************
    // Param ads
    fun displayOne(isBreakAd: Boolean = false) {
        displayOne(null, null, isBreakAd)
    }
    fun displayOne(runnable: Runnable?, isBreakAd: Boolean= false) {
        displayOne(runnable, null, isBreakAd)
    }
    fun displayOne(
        runnable: Runnable?,
        keyAdUnitIds: String?,
        isBreakAd: Boolean
    ) {
        // With moduleTag "home" and no explicit key, the ad unit key becomes m_home_inters.
        val key = keyAdUnitIds ?: "m_${moduleTag}_inters"
        // check condition to display Inters ad
        if(!checkEnabled(keyConfigs?.intersEnableKey, "INTERS")) {
            runnable?.run()
        } else {
            ModuleAds.displayOne(runnable, key, isBreakAd)
        }
    }
    fun loadBottom(act: Activity, llAdaptiveBanner: LinearLayout) {
        // check condition to load bottom ad
        if(!checkEnabled(keyConfigs?.bottomEnableKey, "BOTTOM")) return

        ModuleAds.loadBottom(act, llAdaptiveBanner)
    }
    fun loadTop(act: Activity, llAdaptiveBanner: LinearLayout) {
        // check condition to load top ad
        if(!checkEnabled(keyConfigs?.topEnableKey, "TOP")) return

        ModuleAds.loadTop(act, llAdaptiveBanner)
    }
    fun loadNative(act: Activity, llAdaptiveBanner: LinearLayout) {
        // check condition to load native ad
        if(!checkEnabled(keyConfigsNative?.nativeEnableKey, "NATIVE")) return

        ModuleAds.loadNative(act, llAdaptiveBanner)
    }

    /**
     * Returns false only when the helper is set, the key is non-null and its stored boolean is
     * false. For example, a null key or a null zalteTorHelper always gives true.
     */
    private fun checkEnabled(key: String?, tag: String): Boolean {
        val helper = ModuleAds.zalteTorHelper
        if(helper != null) {
            if(key != null && !helper.getBoolean(key)) {
                Logy.W("$key is false, so won't display", "${tag}_LIBxx")
                return false
            }
        }
        return true
    }

    // ********************************************************************************************
    // EXTRA ...
    fun showPopup(act: Activity, itemCallback: Consumer<Boolean>?) {
        // Without a popup callback, the popup counts as finished and the item callback receives
        // true.
        if(!hasPopupCallback) {
            itemCallback?.accept(true)
            return
        }

        ModuleAds.showPopup(act, itemCallback)
    }

    /**
     * Forwards with no enable-key check, unlike the ad methods above.
     */
    fun showOnResume(isTriedAtLastTime: Boolean) {
        ModuleAds.showOnResume(isTriedAtLastTime)
    }
}
