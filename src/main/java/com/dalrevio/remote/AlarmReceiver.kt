/*
 * Handles alarm and boot broadcasts by building a Notify whose icons come from the intent extras,
 * falling back to the application icon. A boot broadcast reschedules with the "notif_hour" extra
 * and clears the app-opened flag. The package's remote_notif action calls alertAndSetNotification
 * only when both the stored notif_enabled value and adsEnabled from ZalteTorHelper are true.
 */
package com.dalrevio.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import com.github.lanvotor.helper.ZalteTorHelper
import com.dalrevio.notif.Notify
import com.dalrevio.util.NotifPref

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Starts from the icon declared for the application in its manifest, so a missing
        // "small_icon_key" extra keeps that value.
        var smallIcon = detectIcon(context)
        if (intent != null) smallIcon = intent.getIntExtra("small_icon_key", smallIcon)
        val largeIcon = if (intent != null) intent.getIntExtra("large_icon_key", 0) else 0
        Log.d("RemoteNotification_", "onReceive: smallIcon : $smallIcon")

        val notify = Notify(context, smallIcon, largeIcon)
        val action = intent?.action
        val packageName = context.packageName
        // For a package named com.example.app this yields com.example.app.remote_notif.
        val actionType = "$packageName.remote_notif"

        val helper = ZalteTorHelper.instance(context)
        val isNotifEnabled = helper.getBoolean("notif_enabled")
        val isEnabled = isNotifEnabled && helper.adsEnabled

        Log.d("RemoteNotification_", "onReceive: notification enabled : $isEnabled")

        val pref = NotifPref(context)
        val isTriggered = action == actionType && isEnabled

        /**
         * If user already reboot device
         */
        if (action == Intent.ACTION_BOOT_COMPLETED) {
            // Safe to force-unwrap because a matching action means the intent was not null.
            val alarmHour = intent!!.getIntExtra("notif_hour", 0)
            notify.setNotification(alarmHour = alarmHour)
            // Clearing the flag lets the next RemoteNotification.build call schedule again.
            pref.setAppOpened(false)
            return
        }

        /**
         * create notification
         */
        if (isTriggered) {
            Log.d("RemoteNotification_", "onReceive: alert now!")
            notify.alertAndSetNotification()
        }
    }

    private fun detectIcon(context: Context): Int {
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).icon
    }
}
