package com.dalrevio.notif

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.github.lanvotor.helper.ZalteTorHelper
import com.dalrevio.remote.AlarmReceiver
import com.dalrevio.util.NotifPref
import com.utils.AppUtils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class Notify(private val context: Context, private val smallIcon: Int, private val largeIcon: Int) {

    /**
     * Every instance, including those the receiver builds, makes sure the channel exists before
     * anything is posted to it.
     */
    init {
        createChannel()
    }

    /**
     * This method will trigger alarm with time based on program
     *
     * - initially get period (in days) from ZalteTorHelper
     * - set alarm
     */
    fun setNotification(alarmHour: Int = 0) {
        // A period of 0 days sets the alarm for now, or for the next hour boundary when an hour is
        // chosen.
        val period = ZalteTorHelper.instance(context).getInt(NOTIF_DAYS)
        val periodInMilis = TimeUnit.DAYS.toMillis(period.toLong())
        var triggerAt = System.currentTimeMillis() + periodInMilis

        /**
         * Shift the trigger time to the start of the next hour,
         * then forward to the chosen alarm hour
         */
        if (alarmHour > 0) { // jika user memilih jam, set alarm sesuaikan dengan jam tersebut
            // Example: triggerAt % 3600000 = 1200000 (20 min past) adds 2400000 (40 min). A
            // remainder of 0 adds a full hour. The modulo is taken on epoch time, so in zones with
            // a non-whole-hour offset the result is not on the local hour.
            val remainingHour = TimeUnit.HOURS.toMillis(1) - (triggerAt % 3600000)
            triggerAt += remainingHour
            // check selisih jam
            val localHour = getLocalHourFromMillis(triggerAt)

            /**
             * x = lokal hour
             * y = alarm hour
             * h = hours left until the alarm hour
             *
             * h = (y + 24 - x) % 24
             */
            val h = (alarmHour + 24 - localHour) % 24
            // Example: localHour 22 and alarmHour 7 give (7 + 24 - 22) % 24 = 9 hours. Equal hours
            // give 0.
            val remaining = TimeUnit.HOURS.toMillis(h.toLong())

            val result = triggerAt + remaining
            triggerAt = result
        }

        // The same action, component and request code are used every time, so a new alarm replaces
        // the pending one. Extras are not compared when matching, and no update flag is passed.
        val sender = createAlarmIntent(alarmHour)

        /* set alarm */
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //api 23 ++ add while idle
            am?.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, sender)
        } else {
            am?.set(AlarmManager.RTC_WAKEUP, triggerAt, sender)
        }
        Log.d(TAG, "setNotification: ALARM HAS BEEN SET! alarm date & time: ${Date(triggerAt)}")
    }

    /**
     * Uses the device's default time zone.
     */
    private fun getLocalHourFromMillis(millis: Long): Int {
        val date = Date(millis)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    private fun createAlarmIntent(alarmHour: Int): PendingIntent {
        val actionType = context.packageName + ".remote_notif"
        val notifIntent = Intent(context, AlarmReceiver::class.java)
            .setAction(actionType)
            .putExtra(EXTRA_SMALL_ICON, smallIcon)
            .putExtra(EXTRA_LARGE_ICON, largeIcon)
            .putExtra(EXTRA_NOTIF_HOUR, alarmHour)
        // FLAG_IMMUTABLE exists only from API 23, so 0 is used below that.
        val flagImmutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getBroadcast(context, ALARM_REQ_CODE, notifIntent, flagImmutable)
    }


    /**
     * This method will
     *
     * - create alert
     * - set alarm calculation for next time
     *
     */
    fun alertAndSetNotification() {
        val notify = createNotification() // create notification object
        val pref = NotifPref.instance(context)
        val notificationManager = NotificationManagerCompat.from(context)
        // Premium users get no alert, but the next alarm is still scheduled. Clearing premium
        // therefore resumes alerts without rescheduling.
        if (!pref.isPremium()) {
            notificationManager.notify(NOTIFICATION_ID, notify) // notify user
            Log.d(TAG, "alertAndSetNotification: notified user")
        } else Log.d(TAG, "user can not be notified because the user is premium")
        // Called without an hour, so follow-up alarms use 0 and are not moved to a set hour.
        setNotification() // set calculation notification alarm for next time
    }

    private fun createNotification(): Notification {
        /* Content Intent*/
        val pendingIntent = createTapEvent()

        /* Get title and description from ZalteTorHelper */
        val title = ZalteTorHelper.instance(context).getString(NOTIF_TITLE)
        val desc = ZalteTorHelper.instance(context).getString(NOTIF_DESC)

        // Returns null when largeIcon is 0 or cannot be decoded. In that case no large icon is
        // set.
        val bitmap = BitmapFactory.decodeResource(context.resources, largeIcon)

        /* Create Notification */
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(desc)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (bitmap != null) builder.setLargeIcon(bitmap)

        Log.d(TAG, "createNotification: notification created!: $title / $desc")
        return builder.build()
    }

    private fun createTapEvent(): PendingIntent {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(context.applicationContext.packageName)
        if (launchIntent != null) {
            // Clearing the task makes the launcher activity start with this intent, where
            // setRemoteNotificationClickListener reads byClickKey.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            launchIntent.putExtra("byClickKey", true)
        }

        AppUtils.makeCustomIntent(launchIntent)

        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else PendingIntent.FLAG_UPDATE_CURRENT
        // The fixed request code and FLAG_UPDATE_CURRENT make each new tap intent overwrite the
        // extras of the earlier one.
        return PendingIntent.getActivity(context, 0, launchIntent, flag)
    }

    /**
     * OREO WORKAROUND
     */
    private fun createChannel() {
        // Channels exist only from API 26. Re-creating an existing channel only updates its name
        // and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "Remote Service",
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.description = "Notify user from remote service"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            Log.d(TAG, "createChannel: channel created")
        }
    }

    /* Listener */
    interface RemoteNotificationClickListener {
        fun onClick()
    }

    companion object {
        private const val TAG = "RemoteNotification_"
        private const val CHANNEL_ID = "Notification Service"
        private const val NOTIF_DAYS = "notif_days"
        private const val NOTIF_TITLE = "notif_title"
        private const val NOTIF_DESC = "notif_desc"
        private const val EXTRA_SMALL_ICON = "small_icon_key"
        private const val EXTRA_LARGE_ICON = "large_icon_key"
        private const val EXTRA_NOTIF_HOUR = "notif_hour"
        private const val ALARM_REQ_CODE = 1555
        /**
         * A fixed id makes each alert replace the previous one if it is still shown.
         */
        private const val NOTIFICATION_ID = 0
    }
}
