/*
 * A started service that posts a low-importance "waiting for fake call" notification, enters the
 * foreground with it, and then launches FakeMainActivity. It carries the
 * "fake_start_timer_activity" extra forward unchanged. FakeCallTimerReceiver starts it on Android
 * Q and later.
 */
package com.calmezo.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.calmezo.R
import com.calmezo.activity.FakeMainActivity
import com.utils.ServiceUtil

class TimerService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts a sticky service it passes a null intent. With no extra to
        // forward, nothing is shown or launched.
        if (intent == null) {
            return START_STICKY
        }
        val channelId = "com.calmezo.id"
        // Notification channels exist only from O on. Creating a channel that already exists does
        // not fail, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = "com.calmezo.name"

            val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(chan)
        }

        val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.fake_ic_video_2)
                .setContentTitle(getString(R.string.fake_fake_call))
                .setContentText(getString(R.string.fake_waiting_for_fake_call))
                .build()

        // 2048: short-service foreground service type
        with(ServiceUtil) { startForegroundBySdk(3, notification, 2048) }

        val startTimerActivity = intent.getStringExtra("fake_start_timer_activity")
        val startFakeActivity = Intent(this, FakeMainActivity::class.java)
        startFakeActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // toString() turns a missing extra into the text "null" instead of passing null on.
        startFakeActivity.putExtra("fake_start_timer_activity", startTimerActivity.toString())
        startActivity(startFakeActivity)

        // START_STICKY asks the system to recreate the service after it is killed. That restart
        // arrives at the null-intent branch above.
        return START_STICKY
    }


}
