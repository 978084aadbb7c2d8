/*
 * A process-wide store for rating-prompt state. The last rating and a user id persist in private
 * shared preferences. The per-key counters live only in an in-memory map, so they start from zero
 * in each process. Initial and interval thresholds come from the helper's integer values when
 * positive, else from the caller's defaults.
 */
package com.cyrilix.util

import android.content.Context
import android.content.SharedPreferences
import com.github.lanvotor.helper.ZalteTorHelper
import java.util.UUID

@Suppress("UNUSED")
internal class RatePref(context: Context, private val minRateStore: Float) {
    private val RATEPREF_TRACKER = "ratepref_tracker"
    private val RATEPREF_LAST_RATE = "ratepref_last_rate"
    private val RATEPREF_USER_ID = "ratepref_userId"
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(RATEPREF_TRACKER, Context.MODE_PRIVATE)
    private val clickMap: HashMap<String, Int?> = hashMapOf()
    private val zaltetorHelper = ZalteTorHelper.instance(context)

    val userId: String? get() = sharedPreferences.getString(RATEPREF_USER_ID, "")

    val lastRate: Float get() = sharedPreferences.getFloat(RATEPREF_LAST_RATE, 0f)

    fun saveUserId() {
        // A new random UUID is written only when none is stored; otherwise the stored id is
        // written back.
        sharedPreferences.edit().putString(RATEPREF_USER_ID, if (userId == "") UUID.randomUUID().toString() else userId).apply()
    }

    fun saveRateCase(key: String, initial: Int) {
        val remoteInitialConfig = getRemoteInitial(key, initial)
        // The initial counter grows on every call. The interval counter stays at 1 until the
        // initial counter passes the initial threshold, then grows by one per call.
        clickMap["${key}_initial"] = getRateCase("${key}_initial") + 1
        if (getRateCase("${key}_initial") <= remoteInitialConfig) {
            clickMap[key] = 1
        } else {
            clickMap[key] = getRateCase(key) + 1
        }
    }

    fun getRateCase(key: String): Int {
        return clickMap[key] ?: 0
    }

    fun saveLastRate(rate: Float) {
        sharedPreferences.edit().putFloat(RATEPREF_LAST_RATE, rate).apply()
    }

    fun isAlreadyGoneToStore(): Boolean {
        return lastRate >= minRateStore
    }

    fun getRemoteInterval(key: String, interval: Int): Int {
        val remote = zaltetorHelper.getInt("${key}_rate_interval")
        // Zero or negative helper values fall back to the given default.
        return if (remote > 0) remote else interval
    }

    fun getRemoteInitial(key: String, initial: Int): Int {
        val remote = zaltetorHelper.getInt("${key}_rate_initial")
        return if (remote > 0) remote else initial
    }

    fun resetCase(key: String) {
        clickMap[key] = 0
    }

    companion object {
        private var pref: RatePref? = null
        /**
         * The first call's context and minRateStore create the single instance; later arguments
         * are ignored.
         */
        fun by(context: Context, minRateStore: Float = 4.0F): RatePref {
            if (pref == null) {
                pref = RatePref(context, minRateStore)
            }
            return pref!!
        }
    }
}
