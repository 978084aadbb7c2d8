/*
 * Forwards a broadcast's "fake_start_timer_receiver" string to the fake-call screen under the
 * "fake_start_timer_activity" key. On Android Q and later it goes through TimerService in the
 * foreground, and on older versions it opens FakeMainActivity directly.
 */
package com.calmezo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.calmezo.activity.FakeMainActivity
import com.calmezo.service.TimerService
import com.calmezo.utils.logApp

class FakeCallTimerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast with a null context or intent is ignored.
        if (intent != null && context != null) {
            val selectedMenu = intent.getStringExtra("fake_start_timer_receiver")
            logApp("FakeCallTimerReceiver selectedMenu:$selectedMenu")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val startTimerService = Intent(context, TimerService::class.java)
                startTimerService.putExtra("fake_start_timer_activity", selectedMenu)
                context.startForegroundService(startTimerService)
            } else {
                val startMyActivity = Intent(context, FakeMainActivity::class.java)
                // A receiver has no activity task, so starting an activity from it needs NEW_TASK.
                startMyActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startMyActivity.putExtra("fake_start_timer_activity", selectedMenu)
                context.startActivity(startMyActivity)
            }
        }
    }
}
