/*
 * Copies the content behind a content URI into a caller-supplied file in 8 KB chunks and returns
 * that same file.
 */
package com.zalvitra.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object CopyFileUtils {

    @JvmStatic
    fun fileFromContentUri(context: Context, contentUri: Uri, tempFile:File): File {
        // Failures reach the caller, which reports them and drops the partial file.
        val output: OutputStream = FileOutputStream(tempFile)
        // The output is opened before the input, so tempFile is created or truncated even when
        // openInputStream returns null, and an empty file comes back.
        output.use {
            val inputStream = context.contentResolver.openInputStream(contentUri)
            inputStream?.use { copy(it, output) }
            output.flush()
        }
        return tempFile
    }

    @Throws(IOException::class)
    private fun copy(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(8192)
        var read: Int
        // read returns -1 at end of stream, which stops the loop.
        while (input.read(buffer).also { read = it } > 0) {
            output.write(buffer, 0, read)
        }
    }
}
