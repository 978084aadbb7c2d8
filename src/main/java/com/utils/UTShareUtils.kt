/*
 * Sends a file or content URI to other apps with ACTION_SEND through a system chooser. A path is
 * turned into a FileProvider URI and its extension is mapped to a wildcard MIME type. The URI
 * overload then builds the intent with read and write grants.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.io.File

class UTShareUtils {


    companion object {

        fun shareFile(context: Context, filePath: String) {
            shareFile(context, filePath, null)
        }

        fun shareFile(context: Context, filePath: String, packageName: String?) {
            val uri = UTFileUtils.getUriUsingContentProvider(context, File(filePath))
            Log.d("shareFile2", "shareFile: uri:$uri")
            val ext = UTFileUtils.getMimeType(filePath)
            Log.d("shareFile2", "shareFile: ext:$ext")
            if (uri != null) {
                var mimeType = when {
                    isImageFile(ext) -> "image/*"
                    isVideoFile(ext) -> "video/*"
                    isAudioFile(ext) -> "audio/*"
                    else -> "application/*"
                }
                Log.d("shareFile2", "mimeType: mimeType:$ext")
                shareFile(
                    context = context,
                    uri = uri,
                    mimeType = mimeType,
                    packageName = packageName
                )
            }
        }

        /**
         * A null URI is ignored. The URI is set both as EXTRA_STREAM and as the intent data with
         * the given type, and text is attached only when given.
         */
        fun shareFile(
            context: Context,
            uri: Uri?,
            mimeType: String = "image/*",
            packageName: String? = null,
            text: String? = null
        ) {
            if (uri != null) {
                val intent = Intent()
                intent.putExtra(Intent.EXTRA_STREAM, uri)

                if (text != null)
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.action = Intent.ACTION_SEND


                // Restricts the share to the given package when one is set.
                intent.setPackage(packageName)
                intent.setDataAndType(uri, mimeType)
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.utils_share_msg)
                    )
                )
            }
        }

        /**
         * These match MIME subtypes rather than raw extensions, so a .jpg file arrives here as
         * "jpeg" through "image/jpeg".
         */
        private fun isImageFile(extension: String) =
            extension == "jpg" || extension == "png" || extension == "gif" || extension == "jpeg" || extension == "webp"

        private fun isAudioFile(extension: String) =
            extension == "3gpp" || extension == "mpeg-4" || extension == "aac" || extension == "mp3" || extension == "mpeg"

        private fun isVideoFile(extension: String) = extension == "mp4"


    }


}
