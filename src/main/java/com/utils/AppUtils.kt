/*
 * Marks intents with custom-intent extras and reads that mark back. It also looks up a package's
 * install state, and this app's label and icon, through the PackageManager.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable

object AppUtils {


    @JvmStatic
    fun makeCustomIntent(intent: Intent?) {
        // Null intents are ignored, and the defaults are no module opening and module int -1.
        intent?.putExtra("b_custom_intent", true)
        intent?.putExtra("b_open_module_intent", false)
        intent?.putExtra("b_module_int", -1)
    }

    @JvmStatic
    fun makeCustomIntent(intent: Intent?, openModule: Boolean, typeOfOpen: Int) {
        intent?.putExtra("b_custom_intent", true)
        intent?.putExtra("b_open_module_intent", openModule)
        intent?.putExtra("b_module_int", typeOfOpen)
    }


    @JvmStatic
    fun isCustomIntent(intent: Intent?): Boolean {
        // True only when the b_custom_intent extra exists and is true.
        return intent != null && intent.hasExtra("b_custom_intent") && intent.getBooleanExtra(
            "b_custom_intent",
            false
        )
    }





    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        // getPackageInfo throws when the package isn't installed, and any exception yields false.
        return try {
            context.packageManager?.getPackageInfo(packageName, 0)
            true
        } catch (ex: Exception) {
            false
        }
    }

    @JvmStatic
    fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // Uses the non-localized label when labelRes is 0, then strips every '#', so "My#App"
        // becomes "MyApp".
        return (if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )).replace("#", "")
    }

    @JvmStatic
    fun getApplicationIcon(context: Context): Drawable {
        return context.packageManager.getApplicationIcon(context.applicationInfo)
    }

}

/** Extension form of [AppUtils.makeCustomIntent]. */
fun Intent?.makeCustomIntent() = AppUtils.makeCustomIntent(this)
