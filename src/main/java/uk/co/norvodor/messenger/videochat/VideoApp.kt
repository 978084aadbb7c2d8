/*
 * Initializes app-wide services at startup: remote config defaults, notifications, RevenueCat
 * purchases and Adjust attribution, then configures the Telegram module off the main thread.
 * Adjust's device ID reaches RevenueCat at once when it is already known, and again on each
 * attribution change.
 */
package uk.co.norvodor.messenger.videochat

import android.app.Application

import com.adjust.sdk.Adjust
import com.torbero.AdjustManager
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.utils.FirebaseAdEventManager
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.telegram.TelegramModule

import uk.co.norvodor.messenger.videochat.utils.AppUtils
import uk.co.norvodor.messenger.videochat.utils.RemoteConfigUtils

open class VideoApp : Application() {

    override fun onCreate() {
        super.onCreate()

        ZalteTorConfigApp(this)
            .byDefaults(RemoteConfigUtils.defaults())

        AppUtils.apply {
            initNotifications(this@VideoApp)
            initZalviTraModule(this@VideoApp)
        }

        Purchases.logLevel = LogLevel.DEBUG
        val builder = PurchasesConfiguration.Builder(this, getString(R.string.revenue_cat_key))
        // Configure must come before every Purchases.sharedInstance access below, including the
        // one in the attribution listener.
        Purchases.configure(builder.build())

        // Each secret resource is parsed with toLong(), so a value that is not an integer throws
        // NumberFormatException and aborts onCreate.
        AdjustManager.Builder(this)
            .setAppData(getString(R.string.ADJUST_APP_TOKEN),
                getString(R.string.ADJUST_SECRET_ID).toLong(),
                getString(R.string.ADJUST_SECRET_INFO_1).toLong(),
                getString(R.string.ADJUST_SECRET_INFO_2).toLong(),
                getString(R.string.ADJUST_SECRET_INFO_3).toLong(),
                getString(R.string.ADJUST_SECRET_INFO_4).toLong(), null)
            .setOnAttributionChangedListener { _ ->
                Purchases.sharedInstance.collectDeviceIdentifiers()
                Purchases.sharedInstance.setAdjustID(Adjust.getAdid())
            }
            .build()

        // Identifiers are collected here too, because the listener runs only when attribution
        // changes.
        Purchases.sharedInstance.collectDeviceIdentifiers()

        // The Adjust ID is null until attribution is known; in that case the listener supplies it
        // later.
        if (Adjust.getAdid() != null) {
            Purchases.sharedInstance.setAdjustID(Adjust.getAdid())
        }

        // GlobalScope.launch runs on a background dispatcher, so onCreate returns without waiting
        // and the job is bound to no lifecycle.
        GlobalScope.launch {
            TelegramModule.configure(this@VideoApp, R.string.telegram_hash_id, R.string.telegram_app_id)
        }
    }

    companion object {
        /**
         * The companion object holds one shared listener, which can be reached without an
         * application instance.
         */
        val impressionListener: ZaltetorImpressionListener =
            object : ZaltetorImpressionListener {
                // Every ad impression goes to both Adjust and Firebase with the same CPM and
                // revenue values.
                override fun onImpressionNew(cpm: Double, revenue: Double) {
                    AdjustManager.eventNew(cpm, revenue, "duf21e", "gfzogz")
                    FirebaseAdEventManager.eventNew(cpm, revenue)
                }
            }
    }
}
