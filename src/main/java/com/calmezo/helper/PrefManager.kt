package com.calmezo.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder

/**
 * Utility class to store data in SharedPreferences
 * @property[prefs] Stores data in shared preferences
 * @property[with] Opens the shared preferences from the given activity
 */
object PrefManager {

    private const val sharedPrefName = "fake_call_shared_pref"
    private const val fakeCallShowReminderPopupKey = "fake_call_show_reminder_popup"
    private const val fakeCallShowPopupCallBackKey = "fake_call_show_popup_call_back"

    /**
     * with() must run before any other member is used, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    fun with(activity: Activity) {
        prefs = activity.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
    }

    fun <T> put(value: T, key: String) {
        // Stores value as a Gson JSON string, so it must be read back with getString and parsed.
        val json = GsonBuilder().create().toJson(value)
        // apply() writes to disk asynchronously.
        prefs.edit().putString(key, json).apply()
    }

    /**** START Shared Preferences useful accessors */

    fun setReminderPopupDialogVisibility(isVisible: Boolean) {
        prefs.edit().putBoolean(fakeCallShowReminderPopupKey, isVisible).apply()
    }

    /**
     * Defaults to true, so the reminder shows until it is hidden explicitly.
     */
    fun isReminderPopupDialogVisible() = prefs.getBoolean(fakeCallShowReminderPopupKey, true)

    fun setPopupCallBackAskedOnce() {
        prefs.edit().putBoolean(fakeCallShowPopupCallBackKey, true).apply()
    }

    /**
     * Stays false until setPopupCallBackAskedOnce runs. Nothing here resets it.
     */
    fun isPopupCallBackAskedOnce() = prefs.getBoolean(fakeCallShowPopupCallBackKey, false)

    /**** END Shared Preferences useful accessors */
}
