/*
 * Builds AppLovin-backed ad objects for three placements. Each reads an on/off key and an ad unit
 * key from remote configuration, carries its own tag and reports impressions to the app-wide
 * listener.
 */
package uk.co.norvodor.messenger.videochat.utils

import android.app.Activity
import com.github.zaltetor.applovin.ZalteTorApplovinAppOpen
import com.github.zaltetor.applovin.ZalteTorApplovinInters
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.inters.ZalteTorOpenAd
import uk.co.norvodor.messenger.videochat.VideoApp

object AdUtility {

    fun initZaltetorOpenAD(activity: Activity): ZalteTorOpenAd {
        return ZalteTorApplovinAppOpen.Builder(activity)
                .setRemoteKey("open_ad_enabled", "applovin_open_ad_id")
                .setTag("zaltetor_intro_inters")
                .setImpressionListener( VideoApp.impressionListener)
                .build()
    }

    /**
     * Uses the same ad unit key as loadInters; only the enable key and the tag differ, so each
     * placement can be switched off on its own.
     */
    fun loadTutorInters(activity: Activity): ZalteTorInters {
        return ZalteTorApplovinInters.Builder(activity)
            .setRemoteKey("tutorial_inters_enabled", "applovin_inters_id")
            .setImpressionListener(VideoApp.impressionListener)
            .setTag("zaltetor_tutorial_inters")
            .build()
    }

    fun loadInters(activity: Activity): ZalteTorInters {
        return ZalteTorApplovinInters.Builder(activity)
            .setRemoteKey("inters_enabled", "applovin_inters_id")
            .setImpressionListener(VideoApp.impressionListener)
            .setTag("main_menu_click")
            .build()
    }
}
