/*
 * Shared helpers: converting stored callers to FakeCallerModel, checking for a running service or
 * a front camera, debug logging, and bottom-aligned toasts.
 */
package com.calmezo.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.Gravity

import com.calmezo.model.FakeCallerModel
import com.calmezo.room.AddedCallerModel

import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

/**
 * Copies the fields one by one. id and callerNumber are not passed to FakeCallerModel. An empty
 * list gives an empty list.
 */
fun List<AddedCallerModel>.toFakeCallerList(): List<FakeCallerModel> {
    return map {
        FakeCallerModel(
                firstName = it.callerFirstName,
                lastName = it.callerLastName,
                gender = it.callerGender,
                profileUrl = it.callerImagePath,
                bgUrl = it.callerBackGroundPath,
                videoUrl = it.callerVideoPath
        )
    }
}

/**
 * Tells whether a service of the given class is currently running
 */
fun Context.isServiceRunning(serviceClass: Class<*>) = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }

/**
 * Every log line goes out at debug level under the single tag "myApp".
 */
fun logApp(message: String) = Log.d("myApp", message)

fun Activity.showErrorToast(toastMessage: String) {
    // The error and success toast helpers differ only in the MotionToastStyle they pass.
    MotionToast.Companion.createColorToast(this,
            null,
            toastMessage,
            MotionToastStyle.ERROR,
            Gravity.BOTTOM,
            5000L,
            null)
}

fun Activity.showSuccessToast(toastMessage: String) {
    MotionToast.Companion.createColorToast(this,
            null,
            toastMessage,
            MotionToastStyle.SUCCESS,
            Gravity.BOTTOM,
            5000L,
            null)
}

/**
 * packageManager is a platform getter that Kotlin treats as nullable. A null result counts as no
 * front camera.
 */
fun Context.isFrontCameraAvailable() = packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) ?: false
