/*
 * Stores the user's personalization choice as a string in a private SharedPreferences file, with
 * one shared instance created lazily by init. setPersonalization writes "true", "false", or an
 * empty string for null. getPersonalization returns an empty string when nothing was saved. Writes
 * use one editor made at construction and are applied asynchronously.
 */
package com.github.zaltetor.mediation.utils

import android.content.Context
import android.content.SharedPreferences

class ZalteTorPrefs(context: Context) {
    private val ZALTETOR_CONSENT_TRACKER = "zaltetor_consent_tracker"
    private val ZALTETOR_PERSONALIZATION = "zaltetor_personalization"
    private val editor = context.getSharedPreferences(ZALTETOR_CONSENT_TRACKER, Context.MODE_PRIVATE).edit()
    private val sharedPreferences = context.applicationContext.getSharedPreferences(
        ZALTETOR_CONSENT_TRACKER,
        Context.MODE_PRIVATE
    )
    private var context: Context = context

    fun setPersonalization(isPersonalized: Boolean?) {
        editor.putString(ZALTETOR_PERSONALIZATION, isPersonalized?.toString().orEmpty())
        editor.apply()
    }
   fun getPersonalization(): String? {
        return sharedPreferences.getString(ZALTETOR_PERSONALIZATION, "")
    }

    companion object {
        /**
         * Public and mutable, so it can also be set or cleared from outside init.
         */
        var instance: ZalteTorPrefs? = null

        /**
         * Only the first call uses context; later calls return the existing instance.
         */
        fun init(context: Context): ZalteTorPrefs? {
            if (instance == null) {
                instance = ZalteTorPrefs(context)
            }
            return instance
        }
    }
}
