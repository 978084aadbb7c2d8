package com.dordavo.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Draws the view into a PNG in the app's files folder and hands its path on, or null when the file
 * can't be written.
 */
fun saveToFiles(view: View, context: Context, onSaved: (String?) -> Unit) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File(context.filesDir, "edge_custom_${System.currentTimeMillis()}.png")
    val path = try {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    } catch (e: IOException) {
        null
    }
    onSaved(path)
}

/**
 * Shows the colors as a sweep gradient, the first one repeated at the end as the wallpaper draws
 * them.
 */
fun setGradientDrawable(imageView: ImageView, colors: IntArray) {
    imageView.setImageDrawable(GradientDrawable().apply {
        gradientType = GradientDrawable.SWEEP_GRADIENT
        this.colors = colors + colors[0]
    })
}

fun showSuccessToast(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}
