package com.github.lanvotor

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Process
import android.service.notification.StatusBarNotification
import android.widget.FrameLayout
import android.widget.TextView
import com.belnerel.NotificationListener
import com.belnerel.NotificationListenerInstance
import com.dalrevio.RemoteNotification
import com.dalrevio.remote.AlarmReceiver
import com.dalrevio.util.NotifPref
import com.github.lanvotor.staticnotif.StaticNotifModel
import com.github.lanvotor.staticnotif.StaticNotification
import com.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
	/** The launcher the taps open (the hub's manifest declares StartActivity so). */
	private fun declareLauncher(app: Application) {
		val launcher = ComponentName(app, Activity::class.java)
		shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
		shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
	}

	private fun notification(app: Application, id: Int): Notification? =
		shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

	@Test
	fun shortcutNotificationRowsOpenTheirFeatureThroughTheLauncher() {
		val app = startSharedLibrary()
		declareLauncher(app)
		val rows = (1..6).map { StaticNotifModel("feature $it", R.drawable.h_circle, 1000 + it, "static_feature_$it") }
		StaticNotification.Builder(app).setListNotif(R.drawable.h_circle, rows, null, Color.BLACK).build()
		val shown = notification(app, 543)!!
		assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)
		@Suppress("DEPRECATION")
		val view = shown.contentView.apply(app, FrameLayout(app))
		val layouts = intArrayOf(R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5, R.id.layout_6)
		val texts = intArrayOf(R.id.text_static_notif_1, R.id.text_static_notif_2, R.id.text_static_notif_3, R.id.text_static_notif_4, R.id.text_static_notif_5, R.id.text_static_notif_6)
		for (i in 0 until 6) {
			assertEquals("feature ${i + 1}", view.findViewById<TextView>(texts[i]).text.toString())
			view.findViewById<android.view.View>(layouts[i]).performClick()
			val opened = shadowOf(app).nextStartedActivity
			assertEquals(ComponentName(app, Activity::class.java), opened.component)
			assertEquals(1001 + i, opened.getIntExtra("static_notif_btn_id", -1))
			assertTrue(AppUtils.isCustomIntent(opened))
		}

		// premium: the notification goes away
		startSharedLibrary(adsEnabled = false)
		StaticNotification.Builder(app).setListNotif(R.drawable.h_circle, rows, null, Color.BLACK).build()
		assertNull(notification(app, 543))
	}

	@Test
	fun dailyReminderAlertsWithRemoteTextsAndRearmsItsAlarm() {
		val app = startSharedLibrary(mapOf("notif_days" to 1L, "notif_enabled" to true, "notif_title" to "Incoming Call", "notif_desc" to "Say hello"))
		declareLauncher(app)
		val alarmManager = app.getSystemService(AlarmManager::class.java)
		val alarms = shadowOf(alarmManager)
		val start = System.currentTimeMillis()
		RemoteNotification(app).setLargeIcon(0).setSmallIcon(R.drawable.h_circle).setPremium(false).build()
		val alarm = alarms.peekNextScheduledAlarm()!!
		assertTrue(alarm.triggerAtTime >= start + TimeUnit.DAYS.toMillis(1))
		val fired = shadowOf(alarm.operation).savedIntent
		assertEquals("${app.packageName}.remote_notif", fired.action)
		// only the first start sets it
		alarmManager.cancel(alarm.operation)
		RemoteNotification(app).setSmallIcon(R.drawable.h_circle).build()
		assertNull(alarms.peekNextScheduledAlarm())

		app.sendBroadcast(fired)
		idle(100)
		val alert = notification(app, 0)!!
		assertEquals("Incoming Call", alert.extras.getString(Notification.EXTRA_TITLE))
		assertEquals("Say hello", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
		assertTrue(shadowOf(alert.contentIntent).savedIntent.getBooleanExtra("byClickKey", false))
		assertNotEquals(null, alarms.peekNextScheduledAlarm())

		// after a reboot the alarm is set again
		alarmManager.cancel(alarm.operation)
		app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
		idle(100)
		assertNotEquals(null, alarms.peekNextScheduledAlarm())
		assertFalse(NotifPref(app).isAppOpened())
	}

	@Test
	fun noReminderForPremiumUsers() {
		val app = startSharedLibrary(mapOf("notif_days" to 1L, "notif_enabled" to true, "notif_title" to "Incoming Call"), adsEnabled = false)
		app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("${app.packageName}.remote_notif"))
		idle(100)
		assertNull(notification(app, 0))
	}

	/** A feature's listener, as the listener service finds them (com.ixrimex's in the app). */
	class FeatureNotificationListener : NotificationListenerInstance.NParent() {
		companion object {
			val posted = mutableListOf<StatusBarNotification>()
			@JvmStatic fun onCreate() {}
			@JvmStatic fun onNotificationPosted(sbn: StatusBarNotification) {
				posted += sbn
			}
		}
	}

	@Test
	fun postedNotificationsAreHandedToTheRegisteredListener() {
		val service = Robolectric.buildService(NotificationListener::class.java).create().get()
		NotificationListenerInstance.registerListener(FeatureNotificationListener::class.java)
		assertSame(service, NotificationListenerInstance.getNotificationListener())
		@Suppress("DEPRECATION")
		val sbn = StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0, 0,
			Notification(), Process.myUserHandle(), 0L)
		service.onNotificationPosted(sbn)
		assertEquals(listOf(sbn), FeatureNotificationListener.posted)
	}
}
