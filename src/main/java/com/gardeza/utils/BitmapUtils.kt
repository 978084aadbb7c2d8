package com.gardeza.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

object BitmapUtils {
    /**
     * Returns a copy of the bitmap drawn over a white background, so its transparent parts turn
     * white in a shared or saved picture.
     */
    fun changeBitmapBgColor(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }
}
