package com.alvolor.lock_screen.model

/**
 * The translator modes that the notification buttons open. id is distinct per mode and serves as
 * the request code of each button's PendingIntent.
 */
enum class TranslateFeatures(val id: Int) {
    TEXT(1),
    VOICE(2),
    CAMERA(3),
    BUBBLE(4)
}
