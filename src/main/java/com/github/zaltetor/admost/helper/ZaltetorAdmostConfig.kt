/*
 * Sets up AdMost mediation. It installs a consent callback that forwards the consent result to
 * AdMost, picks the app id and initializes the SDK. On success it reads a global interstitial
 * counter limit and registers AdMost's remote config as a provider for ZalteTorHelper lookups. The
 * caller's runnable runs after either success or failure, so startup continues either way.
 */
package com.github.zaltetor.admost.helper

import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.base.AdMostRemoteConfig
import admost.sdk.listener.AdMostInitListener

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.github.lanvotor.consent.AdmobConsent
import com.github.lanvotor.consent.CallBack
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy

object ZaltetorAdmostConfig {

    private var mCallBack = object : CallBack {
        /**
         * Asks for consent and tells AdMost whether it may request ads.
         */
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            finalCallback: Runnable?,
            openDialog: Boolean,
            isTestEnv: Boolean,
            myDialog: DialogFragment?,
            triggerListener: Function2<AppCompatActivity, Runnable, Unit>
        ) {
            AdmobConsent.askConsent(activity, finalCallback, openDialog) { canRequestAds ->
                AdMost.getInstance().setCanRequestAds(canRequestAds)
            }
        }
    }

    /**
     * Initializes AdMost and registers its remote config as a provider.
     *
     * @param activity the activity used for initialization
     * @param appId the key of the AdMost app id
     * @param runnable called when initialization completes or fails
     * @param showUIWarnings whether to show AdMost UI warnings for debuggable builds
     */
    fun initAdmost(
        activity: Activity,
        appId: String,
        runnable: Runnable? = null,
        showUIWarnings: Boolean = false
    ) {
        // Register the mediation consent flow unless one is already set
        AdmobConsent.let {
            if (it.callback == null)
                it.callback = mCallBack
        }

        var admostAppId = ""
        val debug = AdUtils.debugMode(activity)
        // Debuggable builds use a fixed debug id. Otherwise appId is a key looked up through
        // ZalteTorHelper.
        if (debug) {
            admostAppId = "YOUR_ADMOST_DEBUG_APP_ID";
        } else {
            admostAppId = ZalteTorHelper.instance(activity).getString(appId)
        }

        // HTTPS is always enabled. UI warnings are requested only when the caller opts in, and
        // then they follow whether the build is debuggable.
        val builder = AdMostConfiguration.Builder(activity, admostAppId).apply {
            setUseHttps()
            if (showUIWarnings) {
                showUIWarningsForDebuggableBuild(debug)
            }
        }

        // Captured before init so the listener can register the remote config provider once init
        // completes.
        val zalteTorHelper = ZalteTorHelper.instance(activity)
        //Initialize AdMost Library
        AdMost.getInstance().init(builder.build(), object : AdMostInitListener {
            override fun onInitCompleted() {
                Logy.V("ADMOST ---->> onInitCompleted")

                AdMostRemoteConfig.getInstance().let { rc ->
                    val l = rc.getLong("global_counter_limit", -1)
                    // -1 marks an unset key. A fetched limit such as 5 is passed on as Int 5,
                    // while a missing key leaves the interstitial limit untouched.
                    if (l != -1L) {
                        ZalteTorInters.setGlobalCounterLimit(l.toInt())
                    }

                    // On this path the provider is registered only after a successful init, so a
                    // failed init adds no AdMost provider here.
                    addAdmostAsRemoteConfigProvider(zalteTorHelper, rc)
                }
                runnable?.run()
            }

            // The error code is logged with the init-failure message, and the runnable still runs
            // so the caller is not left waiting.
            override fun onInitFailed(i: Int) {
                Logy.E("ADMOST --->>>> ${AdUtils.AdErrors.INIT_FAILED.msg}: $i")
                runnable?.run()
            }

        })
    }

    /**
     * Adapts AdMostRemoteConfig to ZalteTorHelper.RCProvider, returning null for keys that have no
     * remote value.
     */
    internal fun addAdmostAsRemoteConfigProvider(
        zalteTorHelper: ZalteTorHelper, adMostRC: AdMostRemoteConfig
    ) {
        zalteTorHelper.addRCProvider(
            object : ZalteTorHelper.RCProvider {
                override fun getBoolean(key: String): Boolean? {
                    // Querying with two different defaults detects absence. A stored value comes
                    // back the same both times, while a missing key yields false and then true,
                    // which differ, so null is returned.
                    val value1 = adMostRC.getBoolean(key, false)
                    val value2 = adMostRC.getBoolean(key, true)
                    return if (value1 == value2) value1 else null
                }

                override fun getDouble(key: String): Double? {
                    // Same check for doubles: a missing key gives 1.0 and 10.0, which are unequal,
                    // so the result is null.
                    val value1 = adMostRC.getDouble(key, 1.0)
                    val value2 = adMostRC.getDouble(key, 10.0)
                    return if (value1 == value2) value1
                    else null
                }

                override fun getInt(key: String): Int? {
                    // Same check with longs. A present value such as 30 returns 30 twice and is
                    // narrowed to Int.
                    val value1 = adMostRC.getLong(key, 1)
                    val value2 = adMostRC.getLong(key, 10)
                    return if (value1 == value2) value1.toInt()
                    else null
                }

                override fun getString(key: String): String? {
                    // No two-default check is needed here, because a null default already marks a
                    // missing key.
                    return adMostRC.getString(key, null)
                }

                override fun getProviderName(): String {
                    return "AdMost"
                }
            }
        )
    }
}
