/*
 * Keeps tutorial state in private shared preferences: a flag that the tutorial has opened and the
 * time it was last recorded. One shared instance is handed out by instance(), built from the first
 * caller's context.
 */
package com.github.lanvotor.tutorial

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

class PrefHelper(context: Context) {

    private val sharePref: SharedPreferences = context.getSharedPreferences("tutorial_test", Context.MODE_PRIVATE)

    fun tutorialOpenedOnce(): Boolean {
        return sharePref.getBoolean("opened_once", false)
    }

    fun getTutorialOpenedTime(): Long {
        return sharePref.getLong("opened_tutorial", 0L)
    }

    fun setTutorialOpenedTime() {
        sharePref.edit().putBoolean("opened_once", true).apply()

        // Not for every time
        val time = getTutorialOpenedTime()
        // The stored time starts at 0, so the first call always writes it; later calls rewrite it
        // only once a full day has passed since the stored value.
        if (System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(1)) {
            sharePref.edit().putLong("opened_tutorial", System.currentTimeMillis()).apply()
        }
    }

    companion object {
        @Volatile
        private var pref: PrefHelper? = null

        @Synchronized
        fun instance(context: Context): PrefHelper {
            if (pref == null) {
                pref = PrefHelper(context)
            }
            return pref!!
        }
    }
}
