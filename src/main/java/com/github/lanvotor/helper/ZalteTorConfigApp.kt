/*
 * Sets up Firebase Remote Config with local defaults, fetches and activates it, then runs a queued
 * dialog step. The companion's runnable and isUpdated let the two calls happen in either order. If
 * the fetch finishes first, isRemoteConfigCompleted runs the dialog step at once. Otherwise the
 * fetch's completion listener runs it. In debug mode a successful fetch also builds a table of
 * default and remote values, logs it in chunks and writes it to a cache file.
 */
package com.github.lanvotor.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.github.lanvotor.module.ModuleAds
import com.github.lanvotor.update.DebugRcDialog
import com.github.lanvotor.update.UpdateDialog
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.io.File
import java.util.HashSet
import java.util.TreeSet

class ZalteTorConfigApp(private val context: Context) {

    companion object {
        /**
         * Pending dialog step. It is cleared after it runs, so each queued step runs at most once.
         */
        private var runnable: Runnable? = null
        var localDefaults: Map<String, Any>? = null
        /**
         * Set when the companion loads and reset by isRemoteConfigCompleted, so the time sent to
         * analytics counts from the later of the two.
         */
        private var startedLoadingRemoteConfig = System.currentTimeMillis()

        fun isRemoteConfigCompleted(
            activity: AppCompatActivity,
            listener: UpdateDialog.UpdateListener,
        ) {
            startedLoadingRemoteConfig = System.currentTimeMillis()
            runnable = Runnable {
                if (AdUtils.debugMode(activity)) {
                    DebugRcDialog.showDialog(activity, object : UpdateDialog.UpdateListener {
                        override fun onResponse(isDebugActivated: Boolean) {
                            UpdateDialog.showDialog(activity, listener)
                        }
                    })
                } else UpdateDialog.showDialog(activity, listener)
            }
            // If the fetch has already completed, the listener below will not run again, so the
            // step must run here.
            if (isUpdated) {
                runnable?.run()
                runnable = null
            }
        }

        /**
         * Set when the fetch completes, whether it succeeded or failed. Nothing resets it.
         */
        private var isUpdated = false
    }

    /** ***********************************
     *   REMOTE CONFIG INITIALIZATION
     *
     * @param localDefaults
     *
     **************************************/
    fun byDefaults(localDefaults: Map<String, Any>) {
        // Assigned before the fetch because printValues reads remote values through
        // ModuleAds.zalteTorHelper.
        ModuleAds.zalteTorHelper = ZalteTorHelper.instance(context)
        FirebaseApp.initializeApp(context)
        val debugMode = AdUtils.debugMode(context)
        val mFirebaseRemoteConfig = Firebase.remoteConfig
        Companion.localDefaults = localDefaults

        val configSettings = remoteConfigSettings {
            // A fetch within an hour of the previous one is answered from the cached values rather
            // than the network.
            minimumFetchIntervalInSeconds = 3600
            fetchTimeoutInSeconds = 10
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Keys that are missing remotely fall back to these values.
        mFirebaseRemoteConfig.setDefaultsAsync(localDefaults)

        // Once the config is successfully fetched it must be activated before newly fetched
        // values are returned.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            isUpdated = true
            // isUpdated is set before this block, so a failed fetch still lets later dialog
            // requests run at once.
            try {
                if (task.isSuccessful) {
                    // For fetchAndActivate, the result is true only when newly fetched values were
                    // activated.
                    Logy.D("Config params updated: " + task.result)
                    if (debugMode) {
                        printValues()
                    }
                } else {
                    Logy.E("Config params failed : " + task.exception)
                }
                val time = System.currentTimeMillis() - startedLoadingRemoteConfig
                Firebase.analytics.logEvent("remote_config_loaded", bundleOf("time" to time))
            } catch (error: RuntimeExecutionException) {
                error.printStackTrace()
                val time = System.currentTimeMillis() - startedLoadingRemoteConfig
                Firebase.analytics.logEvent("remote_config_loading_error", bundleOf("time" to time))
                Logy.E("error : " + error.message + " or no internet connection")
            }
            // Runs the dialog step queued by an isRemoteConfigCompleted call made before the fetch
            // completed.
            runnable?.run()
            runnable = null
        }
    }

    private fun printValues() {
        if (localDefaults == null) {
            Logy.W("Default values empty!")
            return
        }
        val defaultOnly = StringBuilder()
        val remoteSame = StringBuilder()
        val remoteDiffers = StringBuilder()
        val remotes = HashSet<String>()
        val allKeys = HashSet<String>()

        val all = Firebase.remoteConfig.all
        // Collects the keys whose current value came from the fetched config rather than from the
        // defaults.
        for (entry in all) {
            if (entry.value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) remotes.add(entry.key)
        }
        allKeys.addAll(Firebase.remoteConfig.all.keys)
        allKeys.addAll(localDefaults?.keys ?: emptySet<String>())
        var maxLen = 0
        // Width for the key column. For example, keys "ads" and then "interval" give 4 and then 9.
        for (key in allKeys) {
            if (key.length > maxLen) maxLen = key.length + 1
        }

        // Only keys present in localDefaults are listed, sorted alphabetically.
        for (key in TreeSet(localDefaults?.keys)) {
            val value = localDefaults?.get(key)
            val prefix: String
            val remoteValue: CharSequence
            if (remotes.contains(key)) {
                prefix = "▣ "
                remoteValue = ModuleAds.zalteTorHelper?.getValue(key)?.asString() ?: ""
            } else {
                prefix = "▢ "
                remoteValue = ""
            }
            // With default 5 and remote "7", the row goes to remoteDiffers and ends with "(7)
            // ******". A remote value equal to the default's text goes to remoteSame. A key with
            // no remote value goes to defaultOnly.
            val targetText = when {
                remoteValue.isNotEmpty() && value?.toString() != remoteValue -> remoteDiffers
                remotes.contains(key) -> remoteSame
                else -> defaultOnly
            }
            val diff = remoteValue.isNotEmpty() && value?.toString() != remoteValue
            targetText.append("\n$prefix${String.format("%-" + maxLen + "s", key)}: ${String.format("%s", value)}")
                .append(if (diff) String.format("\t\t(%s) ******", remoteValue) else "")
        }
        // Sections appear in this order: default-only, then differing, then same.
        var output = "\n"
        output += "-|-KEY".padEnd(maxLen + 2, '-')
        output += String.format("%s", "|-default (remote if different)-")
        output += defaultOnly
        output += "\n$remoteDiffers"
        output += "\n$remoteSame"
        output += "\n------------------\n"

        print(output)

        // The file is named after the package and is overwritten on each debug fetch.
        File(context.cacheDir, context.packageName).writeText(output)
    }

    /**
     * Logs the message in chunks of 3900 characters.
     *
     * @param message
     */
    private fun print(message: String) {
        val split = 3900
        // Each chunk is cut at 3900 characters. An 8000-character message logs 0–3900, 3900–7800
        // and 7800–8000.
        for (i in 0..message.length / split) {
            val s = if ((i + 1) * split >= message.length) {
                message.substring(i * split)
            } else {
                message.substring(i * split, (i + 1) * split)
            }
            Logy.D(s)
        }
    }
}
