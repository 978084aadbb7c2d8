/*
 * Configures and schedules notifications through a chained builder: the icon setters keep resource
 * ids on this instance, setPremium writes straight to NotifPref, and build passes the icons and
 * alarm hour to Notify. The companion helper lets an activity run a callback when its launching
 * intent carries "byClickKey" set to true.
 */
package com.dalrevio

import android.app.Activity
import android.app.Application
import android.util.Log

import com.dalrevio.notif.Notify
import com.dalrevio.util.NotifPref

class RemoteNotification(private val app: Application) {

    private var alarmHour: Int = 0
    private var smallIcon: Int = 0
    private var largeIcon: Int = 0

    private val pref: NotifPref = NotifPref(app.applicationContext)

    fun setSmallIcon(smallIcon: Int): RemoteNotification {
        this.smallIcon = smallIcon
        return this
    }

    fun setLargeIcon(largeIcon: Int): RemoteNotification {
        this.largeIcon = largeIcon
        return this
    }

    fun setPremium(value: Boolean): RemoteNotification {
        pref.setPremium(value)
        return this
    }

    fun build() {
        // Once the app-opened flag is stored as true, build returns early until AlarmReceiver
        // clears it on boot.
        if (pref.isAppOpened()) return
        pref.setAppOpened(true)
        Notify(app.applicationContext, smallIcon, largeIcon).setNotification(alarmHour)
    }

    companion object {
        private const val TAG = "RemoteNotification_"

        fun setRemoteNotificationClickListener(activity: Activity, listener: Notify.RemoteNotificationClickListener) {
            val byNotifClick = activity.intent.getBooleanExtra("byClickKey", false)
            Log.d(TAG, "setRemoteNotificationClickListener: byNotifClick : $byNotifClick")
            if (byNotifClick) listener.onClick()
        }
    }
}
