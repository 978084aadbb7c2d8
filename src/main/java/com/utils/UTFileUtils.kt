/*
 * Helpers for app-private folders, MIME lookups, copying files into the shared media store,
 * writing bitmaps as PNG and hiding the soft keyboard. A media copy runs checkRelativeLocation,
 * then fileValues, then copyFileToGallery. The first picks a folder string, the second fills
 * ContentValues for it, and the third inserts a row and streams the bytes into it. The folder
 * string depends on API level: before Q it is an absolute path that fileValues creates and stores
 * as DATA, and from Q on it is a relative path stored as RELATIVE_PATH. App-private folders sit
 * under filesDir and are created on demand by filesPath.
 */
package com.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object UTFileUtils {

    /**
     * Builds a content URI with authority "<packageName>.fileprovider". Any exception from
     * FileProvider, such as a file outside the provider's configured roots, is caught and gives
     * null.
     */
    @JvmStatic
    fun getUriUsingContentProvider(context: Context, file: File): Uri? {
        return kotlin.runCatching {
            FileProvider.getUriForFile(
                context,
                context.packageName.toString() + ".fileprovider", file
            )
        }.getOrNull()
    }

    /**
     * Returns filesDir/dirName as an absolute string and creates missing folders first. The mkdirs
     * result is ignored.
     */
    @JvmStatic
    fun filesPath(context: Context, dirName: String): String {
        val folder = context.filesDir.absolutePath + "/" + dirName
        val file = File(folder)
        if (!file.exists()) {
            file.mkdirs()
        }
        return folder
    }

    /**
     * Deletes only the direct entries of filesDir/dirName. File.delete fails on non-empty
     * subfolders, so those stay along with their contents.
     */
    @JvmStatic
    fun cleanFilesDir(context: Context, dirName: String) {
        val files = getFiles(context, dirName)
        for (file in files) {
            file.delete()
        }
    }

    /**
     * Lists the direct entries of filesDir/dirName, creating the folder if missing, in no set
     * order. A null listing, as for an unreadable folder, gives an empty list.
     */
    @JvmStatic
    fun getFiles(context: Context, dirName: String): ArrayList<File> {
        val all = File(filesPath(context, dirName)).listFiles()
        val files = ArrayList<File>()
        all?.forEach {
            files.add(it)
        }
        return files
    }

    /**
     * Uses the label string resource when the manifest sets one (labelRes non-zero), else the
     * literal label text.
     */
    @JvmStatic
    fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0)
            applicationInfo.nonLocalizedLabel.toString()
        else
            context.getString(stringId)
    }


    /**
     * Example: rootDir "Pictures", subDir null and app label "MyApp" give "<public Pictures
     * dir>/MyApp" before Q, and "Pictures/MyApp" from Q on.
     */
    @JvmStatic
    fun checkRelativeLocation(rootDir: String, subDir: String?, context: Context): String {
        val dirName = configureDirName(subDir, context)

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(rootDir).absolutePath + "/" + dirName
        } else {
            "$rootDir/$dirName"
        }
    }

    /**
     * A null subDir falls back to the app's label, so media lands in a folder named after the app.
     */
    @JvmStatic
    fun configureDirName(subDir: String?, context: Context): String {
        return subDir ?: getApplicationName(context)
    }

    /**
     * Returns the extension that the resolver's type maps to, e.g. "image/jpeg" gives "jpg", and
     * "unknown" when no extension is found.
     */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String {
        val map = MimeTypeMap.getSingleton()
        return map.getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "unknown"
    }

    /**
     * Returns the MIME subtype for the URL's extension, e.g. "clip.mp4" gives "mp4" from
     * "video/mp4". Unmapped extensions fall back to the text after the last dot, which is the
     * whole string when there is no dot. A null URL gives an empty string.
     */
    @JvmStatic
    fun getMimeType(url: String?): String {
        var type: String?
        if (url == null) {
            return ""
        }

        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension)
            if (type == null)
                return url.substring(url.lastIndexOf(".") + 1)
            return type.substring(type.lastIndexOf("/") + 1, type.length)
        }
        return url.substring(url.lastIndexOf(".") + 1)
    }

    /**
     * Sets the path where the file will be copied into Media directory,
     *
     * @param relativeLocation Path where you want to store the file in Media directory eg: DIRECTORY_PICTURES
     * @param file             File instance to be copied
     * @param mimeType         Type of file to be inserted
     * @param displayName      Name to store the file under; the file's own name when null
     * @return ContentValues
     */
    @JvmStatic
    fun fileValues(
        relativeLocation: String,
        file: File,
        mimeType: String,
        displayName: String?
    ): ContentValues {
        val values = ContentValues()

        val displayName =
            if (mimeType.contains("image") || mimeType.contains("video") || mimeType.contains("audio"))
                displayName else displayName

        // DISPLAY_NAME and TITLE both use displayName, or the source file's name when it is null,
        // whatever the MIME type.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName ?: file.name)

        val title =
            if (mimeType.contains("image") || mimeType.contains("video") || mimeType.contains("audio"))
                displayName ?: file.name else displayName ?: file.name
        values.put(MediaStore.MediaColumns.TITLE, title)

        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)


        // From Q the media store places the file by RELATIVE_PATH. Earlier versions take the
        // absolute target path in DATA, so the folder is created here first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path =
                if (mimeType.contains("image") || mimeType.contains("video") || mimeType.contains("audio"))
                    relativeLocation else relativeLocation

            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        } else {
            val directory = File(relativeLocation)
            if (!directory.exists()) {
                directory.mkdirs()
            } else if (!directory.isDirectory && directory.canWrite()) {
                directory.delete()
                directory.mkdirs()
            }
            values.put(
                MediaStore.MediaColumns.DATA,
                "${directory.absolutePath}/${file.name}"
            )
        }
        return values
    }

    @JvmStatic
    fun copyImageFileToGallery(
        context: Context,
        filePath: String,
        subDir: String? = null,
        displayName: String? = null
    ): Uri? {
        val directory = checkRelativeLocation(Environment.DIRECTORY_PICTURES, subDir, context)
        val file = File(filePath)
        val values = fileValues(directory, file, "image/*", displayName)
        return copyFileToGallery(context, filePath, directory, values, false)
    }

    @JvmStatic
    fun copyVideoFileToGallery(
        context: Context,
        filePath: String,
        subDir: String?,
        displayName: String?
    ): Uri? {
        val directory = checkRelativeLocation(Environment.DIRECTORY_MOVIES, subDir, context)
        val file = File(filePath)
        val values = fileValues(directory, file, "video/*", displayName)
        return copyFileToGallery(context, filePath, directory, values, false)
    }

    /**
     * Returns null when the source file is missing or any step throws. On failure after the
     * insert, the new row is deleted so no empty entry stays in the gallery.
     */
    @JvmStatic
    fun copyFileToGallery(
        context: Context,
        filePath: String,
        relativePath: String?,
        values: ContentValues,
        deleteFile: Boolean
    ): Uri? {
        var uri: Uri? = null
        val imageFile = File(filePath)
        if (!imageFile.exists()) {
            Log.e("UTFileUtils_", "copyFileToGallery: NO SUCH FILE OR DIRECTORY")
            return uri
        }

        val inputStream = FileInputStream(imageFile)
        val contentResolver = context.contentResolver
        try {
            // The extension comes from the path, or from the text after the last dot when the URL
            // parser finds none.
            var ext = MimeTypeMap.getFileExtensionFromUrl(filePath)
            if (ext.isNullOrEmpty())
                ext = filePath.substring(filePath.lastIndexOf(".") + 1)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            // Only the top-level MIME type picks the collection: "a.mp4" gives "video/mp4", then
            // "video", then the Video collection. An unmapped extension gives "" and the generic
            // Files collection.
            val mime = mimeType?.substring(0, mimeType.lastIndexOf("/")).orEmpty()
            val collection = when {
                mime == "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                mime == "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                mime.contains("audio") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            uri = contentResolver.insert(collection, values)
            if (uri != null) {
                // Mode "w" opens the freshly inserted row for writing its bytes.
                val descriptor = contentResolver.openFileDescriptor(uri, "w")

                if (descriptor != null) descriptor.use {
                    val fos = FileOutputStream(descriptor.fileDescriptor)

                    val buf = ByteArray(4096)
                    var len: Int
                    // Copies in 4 KB chunks until read signals end of stream.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        fos.write(buf, 0, len)
                    }

                    fos.close()
                    inputStream.close()
                    descriptor.close()
                }
            }
            if (uri != null) {
                Toast.makeText(
                    context,
                    context.getString(R.string.utils_saved_to_gallery),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // With deleteFile set, clears the app-private folder named by relativePath up to its
            // last slash, e.g. "Pictures/MyApp" clears filesDir/Pictures. A path with no slash
            // makes substring throw; the catch below then deletes the row and returns null.
            if (relativePath != null && deleteFile) {
                val path = relativePath.substring(0, relativePath.lastIndexOf("/"))
                cleanFilesDir(context, path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (uri != null) {
                contentResolver.delete(uri, null, null)
            }
            return null
        } finally {
            inputStream.close()
        }
        return uri
    }

    /**
     * Saves the bitmap without rotation.
     */
    @JvmStatic
    fun saveTempImage(context: Context, bitmapImage: Bitmap, path: String): String? {
        return saveTempImage(context, bitmapImage, 0f, path)
    }

    /**
     * Writes the bitmap, turned by rotate degrees, as a lossless PNG named by the current time in
     * milliseconds under filesDir/path. Returns its absolute path, or null if opening, writing or
     * closing the stream fails. Throwables that are not Exceptions are rethrown after the stream
     * is closed.
     */
    @JvmStatic
    fun saveTempImage(
        context: Context,
        bitmapImage: Bitmap,
        rotate: Float,
        path: String
    ): String? {
        val fullPath = filesPath(context, path)
        val directory = File(fullPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val imageFile = File(
            fullPath,
            "${System.currentTimeMillis()}.png"
        );

        val updateBitmap = updateBitmap(rotate, bitmapImage)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            updateBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return try {
                fos?.close()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } catch (e: Throwable) {
            try {
                fos?.close()
            } catch (closeError: IOException) {
                closeError.printStackTrace()
                return null
            }
            throw e
        }
        return try {
            fos?.close()
            imageFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Makes a filtered copy at the same size, then a copy turned by rotate degrees. createBitmap
     * sizes the output to the rotated bounds, so 90 swaps width and height.
     */
    @JvmStatic
    fun updateBitmap(rotate: Float, bitmapImage: Bitmap): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(rotate)
        val scaled = Bitmap.createScaledBitmap(
            bitmapImage,
            bitmapImage.width,
            bitmapImage.height,
            true
        )
        return Bitmap.createBitmap(
            scaled, 0, 0, scaled.width, scaled.height, matrix, true
        )
    }

    /**
     * Does nothing when activity is null or no view has focus, because the window token comes from
     * the focused view.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity != null) {
            val currentFocus: View? = activity.currentFocus
            if (currentFocus != null) {
                val imm: InputMethodManager =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

}
