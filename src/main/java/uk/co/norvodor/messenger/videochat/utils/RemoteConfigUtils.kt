/*
 * Holds the app's remote configuration settings: defaults() builds the starting values for flags,
 * counts and texts, getSubsState reads one of those keys through ZalteTorHelper, and two shared
 * config objects reuse the same key names.
 */
package uk.co.norvodor.messenger.videochat.utils

import android.content.Context

import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

object RemoteConfigUtils {
    /**
     * hashMapOf builds a new map on every call, so a caller can change it without affecting
     * others; values mix Boolean, Int and String, hence Any.
     */
    fun defaults() : Map<String, Any> {
        return hashMapOf(
            "inters_enabled" to true,
            "open_ad_enabled" to true,
            "module_inters_enabled" to true,
            "default_notif_enabled" to true,

            // other necessary configs
            "inters_freq" to 3,
            "translation_api_enabled" to true,
            "update_status" to "none",
            "show_subs_screen" to "app_open",
            "notif_days" to 1,

            // daily notification configs
            "notif_enabled" to true,
            "notif_title" to "Incoming Call \ud83d\udcde",
            "notif_desc" to "Say HELLO to your friends\ud83d\udcf2",

            // tutorial configs
            "tutor_buton_type" to "black",
            "tutorial_enabled" to true,
            "tutorial_inters_enabled" to true,
            "tutorial_native_enabled" to false,
            "no_ads_indexes" to "2",
            "change_next_button_location" to false,
            "exit_native_enabled" to false,
            "app_id" to "YOUR_APP_ID",
            "applovin_inters_id" to "YOUR_APPLOVIN_INTERS_ID",
            "applovin_open_ad_id" to "YOUR_APPLOVIN_OPEN_AD_ID",
        )
    }

    fun getSubsState(context : Context) : String {
        return ZalteTorHelper.instance(context).getString("show_subs_screen")
    }

    /**
     * Reuses the "module_inters_enabled" key that defaults() sets to true; both vals are built
     * once, when RemoteConfigUtils is first accessed.
     */
    val MODULE_INTERS_CONFIG = KeyConfigs("module_inters_enabled", "", "")
    val MODULE_NATIVE_CONFIG = KeyConfigsNative("")
}
