package uk.co.norvodor.messenger.videochat.data

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.utils.AppUtils
import kotlinx.serialization.Serializable

/**
 * Model class representing an application on the device
 *
 * @param appName Display name of the application
 * @param appPackageName Package name identifier
 * @param appIconUrl Icon reference for the app
 */
@Keep
@Serializable
data class DeviceAppModel(
    val appName: String,
    val appPackageName: String,
    val appIconUrl: Int?,
) {
    /**
     * Gets the app icon drawable if the app is installed
     * Returns null if app is not installed
     *
     * @param context Context for package manager access
     * @return Drawable icon or null if app not installed
     */
    fun getAppIconIfInstalled(context: Context): Drawable? {
        return when (AppUtils.isAppInstalled(context, appPackageName)) {
            true -> context.packageManager.getApplicationIcon(appPackageName)
            false -> null
        }
    }

    /**
     * Equality check based on package name only
     * Two apps are considered equal if they have the same package name
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an exact class match, so only another DeviceAppModel can compare equal.
        if (javaClass != other?.javaClass) return false
        other as DeviceAppModel
        // appName and appIconUrl are ignored, so two entries with the same package count as one in
        // sets and maps.
        if (appPackageName != other.appPackageName) return false
        return true
    }

    /**
     * Hash code based on package name for consistent hashing
     */
    override fun hashCode(): Int {
        // Must hash only appPackageName to stay consistent with equals.
        return appPackageName.hashCode()
    }
}
