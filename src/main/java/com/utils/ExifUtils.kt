/*
 * Loads an image from a file, a content Uri or an in-memory bitmap and returns a copy rotated by
 * its EXIF orientation. Every public overload funnels into private getRotatedBitmap with one
 * source set. That method asks rotateDegree for the angle, decodes the pixels and applies the
 * rotation through a Matrix. A bitmap input first goes through saveTempBitmap so it can be read
 * back as a file.
 */
package com.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ExifUtils {

    fun getRotatedBitmap(context: Context, imageFile: File?): Bitmap? {
        return getRotatedBitmap(context, imageFile, null)
    }

    fun getRotatedBitmap(context: Context, imageUri: Uri?): Bitmap? {
        return getRotatedBitmap(context, null, imageUri)
    }

    /**
     * The bitmap is first written to a cache file, then decoded and rotated from that file.
     * Returns null when the cache file can't be written.
     */
    fun getRotatedBitmap(context: Context, bitmap: Bitmap): Bitmap? {
        return getRotatedBitmap(context, saveTempBitmap(context, bitmap), null)
    }

    private fun getRotatedBitmap(
        context: Context, imageFile: File?, imageUri: Uri?,
    ): Bitmap? {
        // The defaults are 0 degrees and no bitmap, so a null source yields null.
        var degree = 0f
        var fileBitmap: Bitmap? = null
        if (imageFile != null) {
            degree = rotateDegree(context, imageFile)
            fileBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        }
        // The Uri is opened twice, once in rotateDegree for EXIF and again here for pixels, and an
        // IOException from either reaches the caller.
        if (imageUri != null) {
            degree = rotateDegree(context, imageUri)
            val imageStream = context.contentResolver.openInputStream(imageUri)
            if (imageStream!=null)
            fileBitmap = imageStream.use { BitmapFactory.decodeStream(it) }
        }
        // A null bitmap here means decoding failed or no source was given. For example, ROTATE_90
        // on a 400x300 image yields a 300x400 bitmap, and filter true smooths the resampling.
        if (fileBitmap != null) {
            val matrix = Matrix()
            matrix.postRotate(degree)
            return Bitmap.createBitmap(
                fileBitmap, 0, 0, fileBitmap.width,
                fileBitmap.height, matrix, true
            )
        }
        return null
    }

    @Throws(IOException::class)
    fun rotateDegree(context: Context, imageFile: File?): Float {
        return rotateDegree(context, imageFile, null)
    }

    @Throws(IOException::class)
    fun rotateDegree(context: Context, imageUri: Uri?): Float {
        return rotateDegree(context, null, imageUri)
    }

    @Throws(IOException::class)
    private fun rotateDegree(
        context: Context, imageFile: File?,
        imageUri: Uri?,
    ): Float {
        var exif: ExifInterface? = null
        // ExifInterface reads the metadata during construction, so the Uri stream can be closed
        // right after.
        if (imageFile != null) exif = ExifInterface(imageFile)
        if (imageUri != null) {
            val imageStream = context.contentResolver.openInputStream(imageUri)
            if (imageStream != null) {
                exif = ExifInterface(imageStream, ExifInterface.STREAM_TYPE_FULL_IMAGE_DATA)
                imageStream.close()
            }
        }
        // No readable source means no rotation.
        if (exif == null) return 0f
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        // A missing tag reads as ORIENTATION_NORMAL, and flip and transpose values also map to 0.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    private fun saveTempBitmap(context: Context, bmp: Bitmap): File? {
        // Uses a fixed name, so each call overwrites the same cache file. On a write error the
        // file is deleted and null is returned.
        val file = File(context.cacheDir, "temp_image.jpg")
        try {
            val out = FileOutputStream(file)
            // PNG ignores the quality argument, and a false return also falls through to the
            // delete below.
            val written = bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            if (written) return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        file.delete()
        return null
    }

}
