/*
 * Sets up the Adjust SDK at startup and reports ad-revenue events to it. Builder collects the app
 * token, the app-secret values, an optional push token and an attribution listener. build() hands
 * these to Adjust and hooks activity resume and pause into its session tracking. The companion's
 * eventNew compares an ad's CPM against thresholds, taken from remote config when present and from
 * a local map otherwise. Each threshold met sends an event through event(), carrying the scaled
 * revenue in USD.
 */
package com.torbero

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.github.lanvotor.module.ModuleAds
import com.github.lanvotor.utils.Logy

class AdjustManager{

    class Builder(private val app: Application){

        private var appToken: String ?= null
        private var secretId: Long = 0
        private var info1: Long = 0
        private var info2: Long = 0
        private var info3: Long = 0
        private var info4: Long = 0
        private var pushToken: String ?= null
        private var revenueMap: HashMap<Int, String> = HashMap()
        private var onAttributionChangedListener: OnAttributionChangedListener? = null

        fun setAppData(
            appToken: String,
            secretId: Long,
            info1: Long,
            info2: Long,
            info3: Long,
            info4: Long,
            pushToken: String?
        ): Builder {

            this.appToken = appToken
            this.secretId = secretId
            this.info1 = info1
            this.info2 = info2
            this.info3 = info3
            this.info4 = info4
            this.pushToken = pushToken

            return this
        }

        fun setOnAttributionChangedListener(onAttributionChangedListener: OnAttributionChangedListener?): Builder {

            this.onAttributionChangedListener = onAttributionChangedListener

            return this
        }

        /**
         * Picks the environment, creates the SDK, then registers the lifecycle callbacks; an
         * activity already resumed before this call gets no onResume forwarded.
         */
        fun build() {
            val environment: String
            // A build with FLAG_DEBUGGABLE set reports to the sandbox environment; any other build
            // reports to production.
            val isAppDebuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

            if (isAppDebuggable) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX
            } else {
                environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            }

            // Initialise the core Adjust SDK.
            val config: AdjustConfig = AdjustConfig(app, appToken, environment)
            // Change the log level.
            config.setLogLevel(LogLevel.VERBOSE)
            config.setAppSecret(secretId, info1, info2, info3, info4)
            config.setOnAttributionChangedListener(onAttributionChangedListener)
            Adjust.onCreate(config)

            app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
            // pass null if you can't or don't want to set a push token yet
            Adjust.setPushToken(pushToken, app.applicationContext)
        }

        /**
         * Forwards only resume and pause to Adjust so it can mark session start and end; the other
         * callbacks do nothing.
         */
        private class AdjustLifecycleCallbacks: Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }
    }

    companion object{

        /**
         * Sends one event for the given token; a null r sends it without revenue, otherwise r is
         * recorded in USD.
         */
        fun event(id: String, r: Double?){
            val adjustEvent = AdjustEvent(id)
            r?.let {
                adjustEvent.setRevenue(r, "USD") // set revenue and currency
            }
            Adjust.trackEvent(adjustEvent)
        }

        /**
         * Shorthand for two thresholds: a cpm of 5 or more sends cpm5eventId, and 100 or more also
         * sends cpm100eventId.
         */
        fun eventNew(cpm: Double, revenue: Double, cpm5eventId: String, cpm100eventId: String){

            val localEventIdMap = HashMap<Double, String>()
            localEventIdMap[5.0] = cpm5eventId
            localEventIdMap[100.0] = cpm100eventId

            eventNew(cpm, revenue, localEventIdMap)
        }

        /**
         * If "adjust_cpm_events" yields any "threshold:token" element, cpmEventIdMap is ignored
         * entirely. Every threshold at or below cpm fires its own event with the same adjusted
         * revenue. For example, "5:a 100:b" with cpm 20 sends only a.
         */
        fun eventNew(cpm: Double, revenue: Double, cpmEventIdMap: Map<Double, String>){

            val cpmString: String = ModuleAds.zalteTorHelper?.getString("adjust_cpm_events")?:""
            // A missing helper or key falls back to 1.0, which leaves revenue unchanged.
            val revenueMultiplier = ModuleAds.zalteTorHelper?.getDouble("adjust_revenue_multiplier")?:1.0

            // A multiplier of 0.0 is treated as 1.0, so revenue is never zeroed. For example,
            // revenue 0.02 with a multiplier of 1.5 gives 0.03.
            val multiplier = if (revenueMultiplier == 0.0) {  1.0 }else{ revenueMultiplier }
            val adjustedRevenue = revenue * multiplier
            // Trimming and splitting on whitespace runs, then keeping only parts with a colon,
            // turns an empty or missing string into an empty list, so the local map is used.
            val elementList = cpmString.trim().split("\\s+".toRegex())
                .filter { it.isNotEmpty() && it.contains(":") }

            if(elementList.isNotEmpty()){
                //adjust remote
                elementList.forEach {

                    // each element is "cpm:eventToken"
                    val pair = it.split(":")
                    val threshold = pair[0]
                    val event = pair[1]

                    if(cpm>=threshold.toDouble()){
                        Logy.D("adjust remote event:$event r:$adjustedRevenue cpm:$cpm")
                        event(event,adjustedRevenue)
                    }
                }

            }else{

                // Entries are checked independently, so cpm 150 fires both the 5.0 and 100.0
                // events.
                for ((threshold, event) in cpmEventIdMap) {
                    if(cpm>=threshold){
                        Logy.D("adjust local event:$event r:$adjustedRevenue cpm:$cpm")
                        event(event,adjustedRevenue)
                    }
                }
            }
        }
    }


}
