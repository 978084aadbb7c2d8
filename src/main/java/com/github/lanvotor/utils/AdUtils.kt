/*
 * Holds stateless helpers used around ad and dialog code. They cover density-based dp-to-pixel
 * conversion and a debug check that a caller can override. They also cover error messages, moving
 * to the next activity, and null or lifecycle checks to run before showing UI.
 */
package com.github.lanvotor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment

object AdUtils {

    fun fromDPtoPX(activity: Activity, dp: Float): Int {
        val metrics: DisplayMetrics = activity.getResources().getDisplayMetrics()
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (dp * metrics.density + 0.5f).toInt()
    }

    fun debugMode(c: Context, b: Boolean?): Boolean {
        return if (b != null) {
            b
        }else{
            // The infix `and` binds tighter than `!=`, so this tests whether the FLAG_DEBUGGABLE
            // bit is set in the app's flags.
            0 != c.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        }
    }
    @JvmStatic
    fun debugMode(c: Context): Boolean {
        return debugMode(c, null)
    }

    enum class AdErrors(val msg: String) {
        NULL_ENABLE_KEY("can not load ad ENABLE key null !!"),
        MISSING_TAG("missing tag!!"),
        TIMEOUT("timeout"),
        INIT_FAILED("init failed"),
        NULL_ID_KEY("can not load ad ID key null !!")
    }

    fun navigateNext(activity: Activity, intent: Intent?) {
        // A null intent leaves the current activity open and running.
        if (intent != null) {
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Before show dialog or load ad
     * */
    @JvmStatic
    fun contextValid(fragment: Fragment?): Boolean {
        return when(fragment){
            null-> return false
            else-> !fragment.isRemoving
        }
    }
    @JvmStatic
    fun contextValid(activity: Activity?): Boolean {
        return when(activity){
            null-> return false
            else-> !activity.isDestroyed
        }
    }
    @JvmStatic
    fun contextValid(context: Context?): Boolean {
        // A context gets only a null check, because it has no lifecycle state to inspect.
        return when(context){
            null-> return false
            else-> return true
        }
    }

    /**
     * Compares runtime classes, so two different instances of the same activity class count as
     * equal.
     */
    fun actEquals(firstActivity: Activity, secondActivity: Activity) = firstActivity.javaClass == secondActivity.javaClass
}
