package org.telegram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/*
 * Stand-in for the Telegram video-call module (org.telegram.TelegramModule, not served; the call
 * itself needs Telegram's servers, a camera and a microphone). configure records the app's two
 * Telegram API ids; show opens a plain screen that says it stands in for the video call.
 */
object TelegramModule {
    var hashId: String? = null
        private set
    var appId: String? = null
        private set

    fun configure(context: Context, hashIdRes: Int, appIdRes: Int) {
        hashId = context.getString(hashIdRes)
        appId = context.getString(appIdRes)
    }

    fun show(activity: Activity) {
        activity.startActivity(Intent(activity, VideoCallActivity::class.java))
    }
}

/** The plain screen of the stand-in. */
class VideoCallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Video call"
        val text = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setPadding(48, 48, 48, 48)
            text = "Video call\n\nThis screen stands in for the Telegram video-call module; no call is made." +
                "\n\nTelegram app id: ${TelegramModule.appId ?: "not configured"}"
        }
        setContentView(LinearLayout(this).apply { gravity = Gravity.CENTER; addView(text) })
    }
}
