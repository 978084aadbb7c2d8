/*
 * Keeps the content of one persistent app notification in companion-object fields that Builder's
 * setters write, then posts it under a fixed id. Builder.build first checks an ads flag from
 * ZalteTorHelper and the stored on/off preference, then posts either a classic title-and-text
 * notification when bigIcon is set, or a custom RemoteViews layout showing an image or a row of 3
 * to 6 tappable items. The on/off state is a boolean in a package-prefixed SharedPreferences file.
 * changeNotifStatus and checkNotifPermission update it through setNotifStatus, which reposts or
 * cancels the notification. Taps reopen the launch activity with a marker extra that
 * setStaticNotifClickListener looks for.
 */
package com.github.lanvotor.staticnotif

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.AppUtils
import com.utils.PermissionUtil
import com.utils.R

@Suppress("DEPRECATION")
class StaticNotification {
	/**
	 * These fields are shared across the whole process, so whatever content was configured last is
	 * what setNotifStatus and build repost.
	 */
	companion object {
		private var title: String? = null
		private var message: String? = null
		private var bigIcon: Int? = null
		private var smallIcon: Int? = null
		private var customImageSource: Int? = null
		private var customBgForList: Int? = null
		private var textColor: Int? = null
		/**
		 * At each use, both the file name and the key are prefixed with the package name, giving
		 * per-app names such as packageName + "static_pref_name".
		 */
		const val SHARED_PREF_NAME = "static_pref_name"
		const val KEY_NAME = "static_pref_key_name"
		/**
		 * Counts how many times the permission prompt was shown. It lives in the same prefs file,
		 * but its key has no package prefix.
		 */
		private const val KEY_PERMISSION_ASKED = "permission_asked"
		private const val c_id = "static_channel_id"
		/**
		 * This is the fallback when nothing is stored, so the notification counts as on until the
		 * user turns it off.
		 */
		private var enabled = true
		private const val c_name = "static_channel_name"
		private const val c_des = "static_channel_description"
		private const val intentName = "static_event_name"
		/**
		 * Because the id is fixed, each post replaces the previous notification and cancel removes
		 * it.
		 */
		private const val notifId = 543
		var mNotification: Notification? = null
		var notifList: List<StaticNotifModel> = listOf()
		
		/**
		 * Returns false for an invalid context. Otherwise it returns true only when tag equals the
		 * "static_notif_show_case" string, or equals "main" when that string is empty.
		 */
		fun canAskPermission(context: Context?, tag: String): Boolean {
			if (!AdUtils.contextValid(context)) {
				return false
			}
			val controlledCase = ZalteTorHelper.instance(context!!).getString("static_notif_show_case")
			return tag == controlledCase.ifEmpty { "main" }
		}
		
		fun getNotifStatus(activity: Activity): Boolean {
			val prefs = activity.getSharedPreferences(activity.packageName + SHARED_PREF_NAME, Context.MODE_PRIVATE)
			return prefs.getBoolean(activity.packageName + KEY_NAME, enabled)
		}
		
		/**
		 * Does nothing until some content is configured. Turning on stores the Boolean that
		 * PermissionUtil passes to its callback. Turning off stores false, which cancels the
		 * notification.
		 */
		fun changeNotifStatus(activity: Activity, boolean: Boolean) {
			if (!hasNotificationInApp()) return
			if (boolean) {
				PermissionUtil.checkPostNotificationPermissionAndRun(activity) {
					setNotifStatus(activity, it)
				}
			}
			else {
				setNotifStatus(activity, false)
			}
		}
		
		private fun isDebugMode(activity: Activity): Boolean {
			return (activity.applicationInfo.flags and FLAG_DEBUGGABLE) != 0
		}
		
		/**
		 * On every path, including each early return, the listener runs exactly once if it is
		 * non-null, either right away or from the permission callback.
		 */
		fun checkNotifPermission(
			activity: Activity, listener: Runnable?
		) {
			// Only debuggable builds below Android 13 skip here. Release builds on older versions
			// continue to the checks below.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && isDebugMode(activity)) {
				Toast.makeText(
					activity, "You don't need to grant notification permission Devon", Toast.LENGTH_SHORT
				).show()
				listener?.run()
				Logy.W("device version is under android 13")
				return
			}
			
			if (PermissionUtil.isPostNotificationPermissionGranted(activity)) {
				listener?.run()
				Logy.W("notification permission already granted")
				return
			}
			val prefs = activity.getSharedPreferences(activity.packageName + SHARED_PREF_NAME, Context.MODE_PRIVATE)
			val askedTime = prefs.getInt(KEY_PERMISSION_ASKED, 0)
			if (!hasNotificationInApp()) {
				listener?.run()
				return
			}
			// For example, a stored count of 1 is raised to 2 and the prompt is shown. Any later
			// call sees 2 and skips the prompt.
			if (askedTime >= 2) {
				listener?.run()
				Logy.W("Notification permission will not be asked more than 2 times")
				return
			}
			else {
				// The count is written before prompting, so a prompt counts even if its callback
				// never runs.
				prefs.edit()
					.putInt(KEY_PERMISSION_ASKED, askedTime + 1)
					.apply()
				PermissionUtil.checkPostNotificationPermissionAndRun(activity) {
					// Re-applies the stored status once the permission result is known, which
					// posts or cancels the notification.
					setNotifStatus(activity, getNotifStatus(activity))
					// Logs an event named, for example, "static_notif_permission_enabled" when
					// permission was granted.
					Firebase.analytics.logEvent("static_notif_permission_${if (it) "enabled" else "disabled"}", null)
					listener?.run()
				}
			}
		}
		
		fun hasNotificationInApp(): Boolean {
			val hasTitle = title != null
			val hasMessage = message != null
			val hasSmallIcon = smallIcon != null
			val hasNotifList = notifList.isNotEmpty()
			Logy.V("notification has title : $hasTitle / message : $hasMessage / smallIcon : $hasSmallIcon")
			// Because && binds tighter than ||, this reads as (title and message) or smallIcon or
			// a non-empty list.
			return hasTitle && hasMessage || hasSmallIcon || hasNotifList
		}
		
		@SuppressLint("CommitPrefEdits")
		private fun setNotifStatus(activity: Activity, currentStatus: Boolean) {
			val prefs = activity.getSharedPreferences(activity.packageName + SHARED_PREF_NAME, Context.MODE_PRIVATE)
			prefs.edit()?.putBoolean(activity.packageName + KEY_NAME, currentStatus)?.apply()
			if (prefs.getBoolean(activity.packageName + KEY_NAME, enabled)) {
				if (bigIcon != null) {
					Builder(activity).setClassicNotif(title!!, message!!, bigIcon!!, smallIcon!!).build()
				}
				else if (customImageSource != null) {
					Builder(activity).setOnlyImageNotif(smallIcon!!, customImageSource!!).build()
				}
				else {
					Builder(activity).setListNotif(smallIcon!!, notifList, customBgForList, textColor).build()
				}
			}
			else {
				val notificationManagerCompat = NotificationManagerCompat.from(activity)
				notificationManagerCompat.cancel(notifId)
			}
		}
		
		/**
		 * The extra is set on every content and item intent that build and createRemoteViews
		 * create, so its presence marks a launch from the notification.
		 */
		fun setStaticNotifClickListener(activity: Activity, onStaticNotifClickListener: OnStaticNotifClickListener) {
			if (activity.intent.getStringExtra(intentName) != null) {
				onStaticNotifClickListener.notifClicked()
			}
		}
	}
	
	interface OnStaticNotifClickListener {
		fun notifClicked()
	}
	
	/**
	 * The setters only write companion fields and return this for chaining. build() reads those
	 * fields, so the setters must run first, and smallIcon in particular must be set.
	 */
	class Builder(private val mContext: Context) {
		fun setClassicNotif(
			title: String, message: String, @DrawableRes bigIcon: Int, @DrawableRes smallIcon: Int
		): Builder {
			StaticNotification.title = title
			StaticNotification.message = message
			StaticNotification.bigIcon = bigIcon
			StaticNotification.smallIcon = smallIcon
			return this
		}
		
		@SuppressLint("NewApi")
		fun setOnlyImageNotif(@DrawableRes smallIcon: Int, @DrawableRes imageSource: Int?): Builder {
			StaticNotification.smallIcon = smallIcon
			// A null value leaves customImageSource cleared, so createRemoteViews shows no custom
			// image.
			customImageSource = imageSource
			return this
		}
		
		@SuppressLint("NewApi")
		fun setListNotif(
			@DrawableRes smallIcon: Int,
			list: List<StaticNotifModel>,
			@DrawableRes custom9Path: Int?,
			@ColorRes textColor: Int?
		): Builder {
			StaticNotification.smallIcon = smallIcon
			notifList = list
			// A null background falls back to the bundled default drawable.
			customBgForList = custom9Path ?: com.github.lanvotor.R.drawable.default_static_bg
			StaticNotification.textColor = textColor
			return this
		}
		
		@SuppressLint("RemoteViewLayout")
		fun build() {
			// When ads are disabled, any notification already shown is removed and nothing is
			// posted.
			if (!ZalteTorHelper.instance(mContext).adsEnabled) {
				cancelNotification(mContext)
				return
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val channel = NotificationChannel(
					c_id, c_name, NotificationManager.IMPORTANCE_HIGH
				).apply {
					description = c_des
					// A channel with no sound, combined with setSilent below, keeps reposts from
					// making noise.
					setSound(null, null)
				}
				val notificationManager = (mContext.getSystemService(Context.NOTIFICATION_SERVICE))
					as NotificationManager
				notificationManager.createNotificationChannel(channel)
			}
			// The launch intent may be null. The safe calls then skip adding the extra.
			val intent = mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
			intent?.putExtra(intentName, intentName)
			AppUtils.makeCustomIntent(intent)
			val pendingIntentFlags = when {
				// FLAG_UPDATE_CURRENT makes later builds replace the extras of the existing
				// PendingIntent with request code 83091.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_IMMUTABLE or
					PendingIntent.FLAG_UPDATE_CURRENT
				else                                            -> PendingIntent.FLAG_UPDATE_CURRENT
			}
			val pendingIntent = PendingIntent.getActivity(mContext, 83091, intent, pendingIntentFlags)
			
			val prefs = mContext.getSharedPreferences(mContext.packageName + SHARED_PREF_NAME, Context.MODE_PRIVATE)
			val currentStatus = prefs.getBoolean(mContext.packageName + KEY_NAME, enabled)
			// The channel and content intent are prepared before this check. When the status is
			// off, the method just returns.
			if (!currentStatus) return
			val b = NotificationCompat.Builder(mContext, c_id).setSmallIcon(smallIcon!!).setPriority(
				NotificationCompat.PRIORITY_HIGH
			).setSound(null).setSilent(true).setContentIntent(pendingIntent).setOngoing(true)
			if (bigIcon != null) {
				b.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, bigIcon!!)).setContentTitle(title)
					.setContentText(message)
			}
			else {
				// Without bigIcon, the custom layout covers both the image-only case and the list
				// case.
				b.setCustomContentView(createRemoteViews())
			}
			mNotification = b.build()
			mNotification?.let {
				NotificationManagerCompat.from(mContext).notify(notifId, it)
			}
		}
		
		private fun cancelNotification(context: Context) {
			val notificationManagerCompat = NotificationManagerCompat.from(context)
			notificationManagerCompat.cancel(notifId)
		}
		
		private fun createRemoteViews(): RemoteViews {
			// The layout has one custom image plus six fixed item slots, each with an image, a
			// text and a container.
			val rView = RemoteViews(mContext.packageName, R.layout.ut_static_list_remote_view)
			customImageSource?.let {
				rView.setImageViewResource(R.id.image_custom_notif, it)
			}
			if (notifList.isNotEmpty()) {
				// For example, a list of 2 or 7 items throws here, while a list of 4 fills slots 1
				// to 4.
				if (notifList.size < 3 || notifList.size > 6) {
					throw IllegalArgumentException("mNotifList list size is either smaller than 3 or greater than 6")
				}
				customBgForList?.let {
					rView.setInt(R.id.main_layout, "setBackgroundResource", it)
				}
				val imageResId = intArrayOf(
					R.id.image_static_notif_1,
					R.id.image_static_notif_2,
					R.id.image_static_notif_3,
					R.id.image_static_notif_4,
					R.id.image_static_notif_5,
					R.id.image_static_notif_6
				)
				
				val resId = intArrayOf(
					R.id.text_static_notif_1,
					R.id.text_static_notif_2,
					R.id.text_static_notif_3,
					R.id.text_static_notif_4,
					R.id.text_static_notif_5,
					R.id.text_static_notif_6
				)
				
				val layoutIds = intArrayOf(
					R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5, R.id.layout_6
				)
				
				// With 4 items, indexes 0 to 3 become VISIBLE and indexes 4 and 5 become GONE.
				repeat(6) { index ->
					val isVisible = notifList.size > index
					rView.setViewVisibility(layoutIds[index], if (isVisible) View.VISIBLE else View.GONE)
				}
				
				notifList.forEachIndexed { index, notifData ->
					rView.setImageViewResource(imageResId[index], notifData.image)
					rView.setTextViewText(resId[index], notifData.title)
					textColor?.let {
						rView.setTextColor(resId[index], it)
					}
					val intent = mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
					intent?.putExtra(intentName, intentName)
					// The item's btnId travels with its intent, so the opened activity can tell
					// which item was tapped.
					intent?.putExtra("static_notif_btn_id", notifData.btnId)
					AppUtils.makeCustomIntent(intent)
					// These flags clear the existing task, so the tap starts the launch activity
					// fresh.
					intent?.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_CLEAR_TASK
					
					val pendingIntentFlags = when {
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_IMMUTABLE or
							PendingIntent.FLAG_UPDATE_CURRENT
						
						else                                            -> PendingIntent.FLAG_UPDATE_CURRENT
					}
					// each list item needs its own request code so its PendingIntent is kept apart
					val pendingIntent = PendingIntent.getActivity(
						mContext, 25636 + index, intent, pendingIntentFlags
					)
					// The whole slot container is clickable, not just its image or text.
					rView.setOnClickPendingIntent(layoutIds[index], pendingIntent)
				}
			}
			// When the list is empty, only the optional custom image is set on the layout.
			return rView
		}
	}
}
