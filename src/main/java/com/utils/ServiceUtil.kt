/*
 * Puts a Service into the foreground only when all given permissions are granted, the id is
 * nonzero and a notification is present; otherwise the service stops itself. A top-level extension
 * forwards to the object's version so Kotlin callers need no ServiceUtil receiver.
 */
package com.utils

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.os.Build
import android.util.Log
import androidx.core.app.ServiceCompat
import androidx.core.content.PermissionChecker

object ServiceUtil {
	@JvmStatic
	fun Service.startForegroundBySdk(
		id: Int,
		notification: Notification?,
		foregroundServiceType: Int,
		vararg permissions: String = emptyArray()
	) {
		// With no permissions passed, all() returns true, so only the id and notification decide.
		val isForeground =
			permissions.all { PermissionChecker.checkSelfPermission(this, it) == PermissionChecker.PERMISSION_GRANTED }
		
		
		if (isForeground && id != 0 && notification != null) try {
			ServiceCompat.startForeground(
				this,
				id,
				notification,
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) 0 else foregroundServiceType
			)
		} catch (e: Exception) {
			// Every exception stops the service; only ForegroundServiceStartNotAllowedException on API
			// 31+ is logged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) if (e is ForegroundServiceStartNotAllowedException) {
				Log.e(
					"ServiceUtil_", e.message ?: "service exception, check startForeground method"
				)
			}
			stopSelf()
		}
		else stopSelf()
	}
	
	
}

/** Top-level form of [ServiceUtil.startForegroundBySdk]. */
fun Service.startForegroundBySdk(id: Int, notification: Notification?, foregroundServiceType: Int, vararg permissions: String) =
	with(ServiceUtil) { startForegroundBySdk(id, notification, foregroundServiceType, *permissions) }
