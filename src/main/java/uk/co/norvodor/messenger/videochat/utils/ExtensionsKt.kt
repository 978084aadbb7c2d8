/*
 * Extension helpers for logging under one tag, guarded navigation, app label lookup, converting
 * images between Uri, Bitmap and Base64 text, view visibility and click debouncing. The JvmName
 * annotation fixes the class name Java callers use for these top-level functions.
 */
@file:JvmName("ExtensionsKt")

package uk.co.norvodor.messenger.videochat.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

import java.io.ByteArrayOutputStream

fun logApp(message: String, error: Boolean = false) {
    if (error) Log.e("myApp", message) else Log.d("myApp", message)
}

// Runs the listener only while the given destination is the current one
fun Fragment.navigate(id: Int, listener: Runnable) {
    val navController = findNavControllerSafely()
    // A detached fragment yields a null controller, and null never equals id, so the listener is
    // skipped.
    if (navController?.currentDestination?.id != id) return
    listener.run()
}

fun Fragment.findNavControllerSafely(): NavController? {
    return if (isAdded) findNavController() else null
}

/**
 * GET_META_DATA makes the returned info carry the app's meta-data bundle; an unknown package
 * throws NameNotFoundException.
 */
fun PackageManager.getApplicationInfo(appPackageName : String): ApplicationInfo = getApplicationInfo(appPackageName, PackageManager.GET_META_DATA)

fun PackageManager.getApplicationName(appPackageName: String) : String = getApplicationLabel(getApplicationInfo(appPackageName)).toString()

suspend fun Uri.toBitmap(context : Context) : Bitmap {
    val loader = ImageLoader(context)
    val request = ImageRequest.Builder(context).apply { data(this@toBitmap) }.build()
    val result = (loader.execute(request) as SuccessResult).drawable
    return (result as BitmapDrawable).bitmap
}

// ENCODE IMAGE TO BASE64
fun Bitmap.encodeToString() : String {
    val stream = ByteArrayOutputStream()
    // JPEG at quality 100 keeps detail but drops any transparency.
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
}

// DECODE BASE64 TO BITMAP
fun String.base64ToBitmap() : Bitmap {
    // Drops everything up to the first comma, so "data:image/jpeg;base64,AAAA" becomes "AAAA";
    // with no comma indexOf gives -1, the start is 0 and the whole string is decoded.
    val encoded = substring(indexOf(",") + 1)
    val bytes = Base64.decode(encoded, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

private const val SINGLE_CLICK_INTERVAL = 600L

// Runs the listener for a click, ignoring further clicks within SINGLE_CLICK_INTERVAL ms of the last one
fun View.setOnSingleClickListener(listener: () -> Unit) {
    // Starting at -600 lets the first click pass; ignored clicks don't move lastClickTime, so
    // after clicks at 1000 and 1400 ms, one at 1700 still runs.
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < SINGLE_CLICK_INTERVAL) return@setOnClickListener
        lastClickTime = now
        listener()
    }
}
