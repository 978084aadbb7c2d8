/*
 * Persists two boolean flags in the private "notif_pref_tracker" SharedPreferences file, so every
 * NotifPref built from the same app reads and writes the same values. Writes use apply, which
 * returns before the change reaches disk, and reads return false for a key never written.
 */
package com.dalrevio.util

import android.content.Context
import android.content.SharedPreferences

class NotifPref(private val context: Context) {
    private val NOTIF_PREF_TRACKER = "notif_pref_tracker"

    /* Keys */
    private val APP_OPENED_FIRST_TIME = "app_opened_first_time" // untuk memastikan bahwa app sudah terbuka pertama kali
    private val NOTIF_IS_PREMIUM = "notif_is_premium" // whether the user is premium


    /* preference object */
    private val sharedPref: SharedPreferences = context.getSharedPreferences(NOTIF_PREF_TRACKER, Context.MODE_PRIVATE)

    fun setAppOpened(opened: Boolean) {
        sharedPref.edit().putBoolean(APP_OPENED_FIRST_TIME, opened).apply()
    }

    fun isAppOpened(): Boolean {
        return sharedPref.getBoolean(APP_OPENED_FIRST_TIME, false)
    }

    fun setPremium(premium: Boolean) {
        sharedPref.edit().putBoolean(NOTIF_IS_PREMIUM, premium).apply()
    }

    fun isPremium(): Boolean {
        return sharedPref.getBoolean(NOTIF_IS_PREMIUM, false)
    }

    companion object {
        /**
         * Creates a new wrapper on each call; the state lives in the shared preferences file, not
         * in the object.
         */
        fun instance(context: Context) = NotifPref(context)
    }
}
