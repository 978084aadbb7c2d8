/*
 * Checks and requests runtime permissions through TedPermission, picking media or external-storage
 * permissions by SDK level, and logs each request, grant and denial to Firebase Analytics. Calls
 * funnel into the array form of checkPermission, which logs request events, shows the system
 * prompt and on its answer calls the caller's callback and then logs the outcome. State shared
 * across calls is the "permission_tracker" SharedPreferences, whose per-permission
 * "has_<name>_response" flag stops analytics once a grant has been recorded.
 */
package com.utils

import android.Manifest
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission

object PermissionUtil {
    
    /**
     * Callback pour tracker les demandes de permissions
     */
    interface PermissionCallback {
        fun onPermissionRequested(permissions: List<String>)
    }
    
    /**
     * Notified before every request in checkPermission; null means no listener.
     */
    private var permissionCallback: PermissionCallback? = null
    
    private val isScopeStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    @JvmStatic
    val isTiramusuOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    
	@JvmStatic
	fun checkGalleryPermission(
		context: Context?, runnable: Runnable?, mediaType: String = "all", writeStorage:Boolean=false) {
		context ?: return
		var permissions = arrayListOf<String>()
		
		// Matching is by substring and case-insensitive, so "imageVideo" adds images and video,
		// and "all" adds all three.
		if (mediaType.contains("image",ignoreCase = true)) {
			permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
		}
		if (mediaType.contains("audio",ignoreCase = true)) {
			permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
		}
		if (mediaType.contains("video",ignoreCase = true)) {
			permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
		}
		if (mediaType.contains("all",ignoreCase = true)) {
			permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
			permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
			permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
		}
		
		// Below API 33 the list is replaced outright, so mediaType is ignored and only
		// READ_EXTERNAL_STORAGE is asked for.
		if (isTiramusuOrHigher.not()){
			// Android 12 et inférieur
			permissions = arrayListOf(
				Manifest.permission.READ_EXTERNAL_STORAGE
			)
		}
		
		// WRITE_EXTERNAL_STORAGE si demandé
		if (writeStorage && !isScopeStorage && !isTiramusuOrHigher) {
			// Only below API 29; for example API 28 with writeStorage=true asks for READ plus
			// WRITE_EXTERNAL_STORAGE.
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		}
		
		// Empty only on API 33+ when mediaType contains none of the keywords, e.g. "document"; the
		// runnable then runs with no prompt.
		if (permissions.isEmpty()) {
			runnable?.run()  // Aucune permission à demander
		} else {
			checkPermission(context, runnable, *permissions.toTypedArray())
		}
	}
	
	@JvmStatic
	fun isPostNotificationPermissionGranted(context: Context?): Boolean {
		context ?: return false
		// POST_NOTIFICATIONS exists only from API 33, so earlier levels count as granted.
		if (!isTiramusuOrHigher) return true // Android 12 et inférieur : pas besoin de demander
		
		return ContextCompat.checkSelfPermission(
			context, Manifest.permission.POST_NOTIFICATIONS
		) == PackageManager.PERMISSION_GRANTED
	}

	
	@JvmStatic
	fun checkPostNotificationPermissionAndRun(
		context: Context?, permissionCallBack: (allGranted: Boolean) -> Unit
	) {
		if (isPostNotificationPermissionGranted(context)) {
			permissionCallBack(true)
			return
		}
		
		// Android 13+ nécessite la demande de permission
		if (isTiramusuOrHigher) {
			// A null context arrives here as not granted: below API 33 the callback gets true,
			// while on 33+ checkPermission returns without ever calling it.
			checkPermission(
				context, arrayOf(Manifest.permission.POST_NOTIFICATIONS), permissionCallBack
			)
		} else permissionCallBack(true)
	}
	
	@JvmStatic
	fun checkPermission(
		context: Context?, runnable: Runnable?, vararg permissions: String
	) {
		// The runnable runs only when every permission is granted; a denial calls nothing.
		checkPermission(context, permissions) { isGranted ->
			if (isGranted) runnable?.run()
		}
	}
	
	private fun sendPermissionEvents(
		context: Context,
		permissions: Array<out String>,
		permissionPrefs: SharedPreferences,
		type: String,
		deniedPermissions: List<String>? = mutableListOf()
	) {
		permissions.forEach { permission ->
			val permName = permission.substring(permission.lastIndexOf(".") + 1).lowercase()
			val hasPermissionResponse = permissionPrefs.getBoolean("has_${permName}_response", false)
			val isGranted = ContextCompat.checkSelfPermission(
				context, permission
			) == PackageManager.PERMISSION_GRANTED
			// The flag is true only after a grant was recorded; a stored false, from a denial,
			// lets events keep being logged on later requests.
			if (hasPermissionResponse) {
				// La permission avait déjà été demandée et accordée dans le passé
				val m = "$permName : hasPermissionResponse: $hasPermissionResponse"
				Log.v("ZALTETOR_PERMISSIONS", m)
			} else {
				val eventName = if (type == "request") {
					"${permName}_permission_request"
				} else if (type != "request" && deniedPermissions?.contains(permission) == true) {
					"${permName}_permission_denied"
				} else {
					"${permName}_permission_granted"
				}
				
				// Only the answer phases write the flag, and they store the real current grant
				// state rather than the event type.
				if (type != "request") {
					permissionPrefs.edit().apply {
						putBoolean("has_${permName}_response", isGranted)
						apply()
					}
				}
				
				Firebase.analytics.logEvent(
					eventName, null
				)
				Log.v("ZALTETOR_PERMISSIONS", "sendPermissionEvents: $eventName")
			}
		}
	}
	@JvmStatic
	fun checkPermission(
		context: Context?,
		permissions: Array<out String>,
        allGranted: ((Boolean) -> Unit)
	) {
		context ?: return

        // The same preference file backs the response flags for every call.
        val permissionPrefs = context.getSharedPreferences("permission_tracker", MODE_PRIVATE)
        // Notifier le callback avant de demander la permission
        permissionCallback?.onPermissionRequested(permissions.toList())
        // Request events are logged before the prompt is shown.
        sendPermissionEvents(context, permissions, permissionPrefs, "request")
		TedPermission.create().setPermissionListener(object : PermissionListener {
				override fun onPermissionGranted() {
                    // The caller's callback runs before the grant events are logged.
                    allGranted(true)
					sendPermissionEvents(context, permissions, permissionPrefs, "granted")
				}
				
				// Denying any one permission reports false for the whole set.
				override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                    allGranted(false)
					sendPermissionEvents(context, permissions, permissionPrefs, "denied", deniedPermissions)
				}
			}).setDeniedMessage(context.getString(R.string.utils_permission_not_granted))
			.setPermissions(*permissions).check()
	}
	
	@JvmStatic
	fun isGalleryPermissionsGranted(
		context: Context?, mediaType: String
	): Boolean {
		context ?: return false
		
		return if (isTiramusuOrHigher) {
			// Unlike checkGalleryPermission this is an exact match, so "all", "imageVideo" or any
			// other value checks all three media permissions.
			val permissionsToCheck = when (mediaType) {
				"image" -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
				"audio" -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
				"video" -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
				else -> arrayOf(
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_AUDIO,
					Manifest.permission.READ_MEDIA_VIDEO
				)
			}
			// True only if every listed permission is granted.
			permissionsToCheck.all {
				ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
			}
		} else if (isScopeStorage) {
			// Android 10 à 12 (READ_EXTERNAL_STORAGE seulement suffit pour lire)
			ContextCompat.checkSelfPermission(
				context, Manifest.permission.READ_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED
		} else {
			// Android 9 et inférieur (Scoped storage introduit en Q) : Read + Write ensemble
			ContextCompat.checkSelfPermission(
				context, Manifest.permission.READ_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
				context, Manifest.permission.WRITE_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED
		}
	}
	
	
}
