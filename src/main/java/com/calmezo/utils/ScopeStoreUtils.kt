/*
 * Copies the content behind a content Uri into the app's private files directory. It returns the
 * copy's absolute path, or null on any failure. The copy is named after the display name the
 * ContentResolver reports, cut down to its last segment and checked to stay inside filesDir. The
 * bytes then move through a 4096-byte buffer loop in copyLarge.
 */
package com.calmezo.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ScopeStoreUtils {

    fun copyImageFileIntoFilesDir(context: Context, contentUri: Uri): String? {
        return try {
            // If the descriptor is null, FileInputStream throws, and the catch turns that into a
            // null result.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(contentUri, "r", null)
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor
            val fis = FileInputStream(fileDescriptor)
            val filesDir = context.filesDir
            // File(...).name keeps only the last path segment, e.g. "a/b.jpg" becomes "b.jpg".
            // A uri without a display name gets the current time as its name.
            val copiedFile = File(filesDir, File(context.contentResolver.getFileName(contentUri).ifEmpty { "${System.currentTimeMillis()}" }).name)
            // Rejects names that resolve outside filesDir, such as "..", whose canonical path is
            // filesDir's parent. Adding the separator also stops a sibling directory that shares
            // filesDir's name prefix from passing.
            if (!copiedFile.canonicalPath.startsWith(filesDir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: ${copiedFile.name}")
            }
            // A file of the same name already in filesDir is overwritten.
            val fos = FileOutputStream(copiedFile)
            // The nested use calls close the output, then the input, then the descriptor, even
            // when copying throws.
            parcelFileDescriptor.use { fis.use { fos.use { copy(fis, fos) } } }
            copiedFile.absolutePath
        } catch (e: Exception) {
            logApp("ScopeStoreUtils copyFileIntoFilesDir: Exception: $e")
            null
        }
    }

    private fun ContentResolver.getFileName(fileUri: Uri): String {
        var name = ""
        val returnCursor = this.query(fileUri, null, null, null, null)
        returnCursor?.use {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column or an empty cursor leaves the name empty. The caller
            // then names the file with a timestamp.
            if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                name = returnCursor.getString(nameIndex) ?: ""
            }
        }
        return name
    }

    @Throws(IOException::class)
    fun copy(input: InputStream?, output: OutputStream?): Int {
        val count: Long = copyLarge(input!!, output!!)
        // A total above Int.MAX_VALUE, such as 3,000,000,000 bytes, returns -1, but the bytes have
        // still been fully copied.
        return if (count > Int.MAX_VALUE) {
            -1
        } else count.toInt()
    }

    @Throws(IOException::class)
    fun copyLarge(input: InputStream, output: OutputStream): Long {
        val buffer = ByteArray(4096)
        var count: Long = 0
        var n: Int
        // read() returns -1 at end of stream
        while (-1 != input.read(buffer).also { n = it }) {
            output.write(buffer, 0, n)
            // count is a Long, so totals past 2,147,483,647 bytes do not overflow.
            count += n
        }
        return count
    }
}
