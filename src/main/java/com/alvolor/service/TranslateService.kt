/*
 * Runs a started service that, while the lock-screen preference is on, watches for the screen
 * turning on and opens LSActivity. It also keeps a custom notification whose four buttons launch
 * the app with a chosen feature. The receiver does not open the activity itself: it starts this
 * same service with the action "ls_activity_open", and onStartCommand then calls LSActivity.start
 * and posts the notification. onCreate must set pref before the receiver is registered, since
 * onReceive reads it. The receiver is registered only if the preference is on when the service is
 * created, so a later change takes effect only after the service is created again.
 */
package com.alvolor.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.alvolor.R
import com.alvolor.lock_screen.LSActivity
import com.alvolor.lock_screen.model.TranslateFeatures
import com.alvolor.utils.DownloadUtil
import com.alvolor.utils.TranslatePref
import com.utils.makeCustomIntent
import com.utils.startForegroundBySdk

class TranslateService: Service() {

    /**
     * Assigned in onCreate, and every later use, including the receiver's, depends on that having
     * run first.
     */
    private lateinit var pref: TranslatePref

    /**
     * Lets onDestroy unregister only a receiver that was actually registered, since unregistering
     * an unknown receiver throws.
     */
    private var isReceiverRegistered = false

    private val ls_receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            // Avoid reopening the lock screen when it is already the top activity
            val activityAlreadyOpen = try {
                val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val topActivity = if (Build.VERSION.SDK_INT >= 23)
                    // From API 23 the first of this app's own tasks is checked; on older versions
                    // the first running task is checked.
                    am.appTasks[0].taskInfo.topActivity
                else
                    am.getRunningTasks(1)[0].topActivity

                topActivity?.className == LSActivity::class.java.name
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                false
            }

            Log.d("TranslateService_", "onReceive: activityAlreadyOpen : $activityAlreadyOpen")
            if (action == Intent.ACTION_SCREEN_ON && pref.isLSEnabled() && !activityAlreadyOpen) {
                // Goes back through the service rather than starting the activity from the
                // receiver; a running service receives this as another onStartCommand.
                context.serviceIntent().also {
                    it.action = "ls_activity_open"
                    ContextCompat.startForegroundService(context, it)
                    Log.d("TranslateService_", "onReceive: action screen on ! ")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        pref = TranslatePref.instance(this)
        val visibility = pref.isLSEnabled()
        Log.d("TranslateService_", "oncreate here!")
        if (visibility) {
            triggerReceiver()
            Log.d("TranslateService_", "onCreate: will be triggered receiver")
        }

        // The download is requested on every creation until the flag is true, and this method
        // never sets that flag.
        if (pref.isLsBgDownloaded()) return
        DownloadUtil.connectToDownload(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        Log.d("TranslateService_", "onStartCommand: action =$action")
        // Intents without this action, including the null intent of a sticky restart, only reach
        // the notification step.
        if (action == "ls_activity_open") {
            LSActivity.start(this)
            Log.d("TranslateService_", "LSActivity should be started")
        }

        startForegroundBySdk(1, createNotification(), 1)

        // Asks the system to recreate the service after it is killed, and that restart brings a
        // null intent.
        return Service.START_STICKY
    }

    private fun triggerReceiver() {
        registerReceiver(ls_receiver, IntentFilter(Intent.ACTION_SCREEN_ON))
        isReceiverRegistered = true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        Log.d("TranslateService_", "onDestroy: service destroyed")
        if (isReceiverRegistered) {
            unregisterReceiver(ls_receiver)
            isReceiverRegistered = false
        }
        super.onDestroy()
    }

    private fun createNotification(): Notification =
        with(RemoteViews(packageName, R.layout.tr_notif_view)) {
            // Each button gets its own PendingIntent, which relies on the distinct request codes
            // set in createTapEvent.
            setOnClickPendingIntent(R.id.btnTypeText, createTapEvent(TranslateFeatures.TEXT))
            setOnClickPendingIntent(R.id.btnVoice, createTapEvent(TranslateFeatures.VOICE))
            setOnClickPendingIntent(R.id.btnCamera, createTapEvent(TranslateFeatures.CAMERA))
            setOnClickPendingIntent(R.id.btnBubble, createTapEvent(TranslateFeatures.BUBBLE))

            // Creating the channel on every build does no harm, because recreating an existing ID
            // does not change its importance; the ID passed to the builder must match the one used
            // in createChannel.
            createChannel()
            NotificationCompat.Builder(
                this@TranslateService, "Lock Screen Channel ID"
            )
            .setSmallIcon(R.drawable.tr_notificon)
            .setCustomContentView(this)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        }

    private fun createTapEvent(feature: TranslateFeatures): PendingIntent {
        val launchIntent = packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
        launchIntent.makeCustomIntent()
        launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launchIntent?.putExtra("notif_button_id", feature)
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // feature.id is the request code because intents that differ only in extras are equal:
        // with FLAG_UPDATE_CURRENT and one shared code, all four buttons would get one
        // PendingIntent carrying the last feature's extra.
        return PendingIntent.getActivity(
            this, feature.id, launchIntent, pending
        )
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                "Lock Screen Channel ID",
                "Lock Screen Channel",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Lock Screen is running now"
            }.also {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE)
                        as NotificationManager
                notificationManager.createNotificationChannel(it)
            }
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context makes start a no-op, and stop behaves the same way.
            context ?: return
            ContextCompat.startForegroundService(
                context, context.serviceIntent()
            )
        }

        fun stop(context: Context?) {
            context ?: return
            context.stopService(context.serviceIntent())
        }

        /**
         * Shared by start, stop and the receiver, so all of them address the same component.
         */
        private fun Context.serviceIntent(): Intent =
            Intent(this, TranslateService::class.java)
    }
}
