package com.github.lanvotor.helper

import android.content.Context
import com.github.lanvotor.utils.AdUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * Typed remote-config reads and the ads switch. A value comes from the first remote-config
 * provider that holds the key (AdMost), then Firebase's fetched value, then the local defaults
 * given to ZalteTorConfigApp.byDefaults, then Firebase's own default; a key found nowhere gives
 * "", false, 0 or 0.0. In debug builds the local defaults come first, so the debug editor's
 * changes apply. The ads switch (false = premium) is kept across runs.
 */
class ZalteTorHelper private constructor(private val context: Context) {

    interface RCProvider {
        fun getBoolean(key: String): Boolean?
        fun getDouble(key: String): Double?
        fun getInt(key: String): Int?
        fun getString(key: String): String?
        fun getProviderName(): String
    }

    private val providers = ArrayList<RCProvider>()
    private val prefs = context.getSharedPreferences("zaltetor_helper", Context.MODE_PRIVATE)

    fun addRCProvider(provider: RCProvider) {
        if (providers.none { it.getProviderName() == provider.getProviderName() }) providers.add(provider)
    }

    // The ads switch is read and written in four forms by its callers (Kotlin and Java).
    @get:JvmName("adsEnabledValue")
    val adsEnabled: Boolean
        get() = prefs.getBoolean(KEY_ADS_ENABLED, true)

    fun getAdsEnabled(): Boolean = adsEnabled

    fun setAdsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ADS_ENABLED, enabled).apply()
    }

    var isAdsEnabled: Boolean
        get() = adsEnabled
        @JvmName("putAdsEnabled") set(value) = setAdsEnabled(value)

    /** Firebase's value; the Firebase app is started here if byDefaults has not done it yet. */
    fun getValue(key: String): FirebaseRemoteConfigValue {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        return FirebaseRemoteConfig.getInstance().getValue(key)
    }

    fun getString(key: String): String =
        read(key, { it.getString(key) }, { it.toString() }, { it.asString() }) ?: ""

    fun getBoolean(key: String): Boolean =
        read(key, { it.getBoolean(key) }, { it as? Boolean ?: it.toString().toBooleanStrictOrNull() }, { it.asBoolean() }) ?: false

    fun getInt(key: String): Int =
        read(key, { it.getInt(key) }, { (it as? Number)?.toInt() ?: it.toString().toIntOrNull() }, { it.asLong().toInt() }) ?: 0

    fun getDouble(key: String): Double =
        read(key, { it.getDouble(key) }, { (it as? Number)?.toDouble() ?: it.toString().toDoubleOrNull() }, { it.asDouble() }) ?: 0.0

    private fun <T> read(
        key: String,
        fromProvider: (RCProvider) -> T?,
        fromLocal: (Any) -> T?,
        fromFirebase: (FirebaseRemoteConfigValue) -> T,
    ): T? {
        val local = ZalteTorConfigApp.localDefaults?.get(key)?.let(fromLocal)
        if (local != null && AdUtils.debugMode(context)) return local
        providers.firstNotNullOfOrNull { runCatching { fromProvider(it) }.getOrNull() }?.let { return it }
        val value = runCatching { getValue(key) }.getOrNull()
        if (value != null && value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            runCatching { fromFirebase(value) }.getOrNull()?.let { return it }
        }
        if (local != null) return local
        // a value Firebase can't read as this type counts as absent
        return if (value == null || value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) null
        else runCatching { fromFirebase(value) }.getOrNull()
    }

    companion object {
        private const val KEY_ADS_ENABLED = "ads_enabled"
        private var helper: ZalteTorHelper? = null

        @JvmStatic
        @Synchronized
        fun instance(context: Context): ZalteTorHelper {
            val app = context.applicationContext ?: context
            return helper?.takeIf { it.context === app } ?: ZalteTorHelper(app).also { helper = it }
        }
    }
}
