/*
 * Moves media into the app cache and reads the device media library. downloadContent streams a
 * Retrofit response body to a fixed cache file, and saveBitmapToCache and saveUriToCache copy a
 * bitmap or a content Uri there. Every write goes through getCacheDirectory, which creates a
 * subdirectory of the cache or falls back to the cache root. rotateBitmap and resize return
 * transformed copies of a bitmap. getGalleryMedia and getGalleryAudios query MediaStore through
 * getFilesFromGallery, which turns each cursor row into a GalleryMedia and drops GIF images.
 */
package com.valvimex.helpers

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.valvimex.R
import com.valvimex.model.FileType
import com.valvimex.model.GalleryMedia
import com.valvimex.remote.Api
import com.valvimex.remote.RetrofitClient
import com.valvimex.utils.Utils
import com.github.lanvotor.utils.AdUtils
import com.utils.UTFileUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileHelper {

    /**
     * onReady receives the saved file, or null on a failed call, a non-success response, an empty
     * body or a stream error; only a failed call also shows a toast.
     */
    fun downloadContent(context: Context, url: String, onReady: (File?) -> Unit) {
        RetrofitClient.getSampleInstance().create(Api::class.java)
            .downloadContent(url)
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A non-success response, like a failed call, hands null to onReady.
                    if (!response.isSuccessful) return onReady(null)

                    val responseBody = response.body()

                    if (responseBody != null) {

                        val input = responseBody.byteStream()
                        val storagePath = getCacheDirectory(context)
                        // Each download reuses this name in the Temp cache folder, so it replaces
                        // the previous download.
                        val outputFile = File(storagePath, "emoji_video.mp4")
                        if (outputFile.exists()) outputFile.delete()
                        val output = FileOutputStream(outputFile)
                        // Copies 4 KB at a time until read returns -1.
                        val data = ByteArray(1024 * 4)

                        try {

                            while (true) {

                                //input ended
                                val count = input.read(data)
                                if (count == -1) break

                                //write content
                                output.write(data, 0, count)
                            }

                            //close streams
                            input.close()
                            output.close()

                            //ready
                            onReady.invoke(outputFile)
                        } catch (e: Exception) {
                            // Each close is wrapped, so a second failure while closing cannot stop
                            // onReady(null) from being called.
                            runCatching { input.close() }
                            runCatching { output.close() }
                            onReady.invoke(null)
                        }

                    } else {
                        onReady.invoke(null)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Utils.toast(context, R.string.utils_something_went_wrong)
                    onReady(null)
                }
            })
    }

    /**
     * Returns a new bitmap transformed by a matrix. When flip is false only the rotation applies.
     * When flip is true only the scale pair applies, about the bitmap's centre, so (-1, 1) mirrors
     * left to right and the rotation is ignored.
     */
    fun rotateBitmap(
        bitmap: Bitmap?,
        rotation: Float,
        scale: Pair<Int, Int>,
        flip: Boolean
    ): Bitmap? {

        if (bitmap == null) return null

        //new matrix
        val matrix = Matrix()

        //rotate image
        if (!flip) matrix.postRotate(rotation)

        //flip image left to right
        if (flip) matrix.postScale(scale.first.toFloat(), scale.second.toFloat(), bitmap.width.div(2).toFloat(), bitmap.height.div(2).toFloat())

        //modify source
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        // The filtered copy is drawn through the matrix, so with a 90 degree rotation a 400x300
        // source comes back 300x400.
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
    }


    fun saveBitmapToCache(context: Context?, bitmap: Bitmap?): File? {

        //exit
        if (context == null || bitmap == null) return null

        //cache directory
        val cacheDirectory = getCacheDirectory(context, "Temp")
        // The name is fixed, so each call overwrites the previous JPEG; quality 100 is the highest
        // JPEG setting.
        val outputFile = File(cacheDirectory,"temp_file.jpg")

        return try {

            FileOutputStream(outputFile).use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            }

            //return file
            outputFile

        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Scales the bitmap to fit the screen's pixel size while keeping its aspect ratio. Smaller
     * bitmaps are scaled up too, and an invalid context returns the input unchanged.
     */
    fun resize(
        context: Context?,
        image: Bitmap
    ): Bitmap {
        var images = image

        if (!AdUtils.contextValid(context)) {
            return images
        }

        var maxHeight = context!!.resources.displayMetrics.heightPixels
        var maxWidth = context.resources.displayMetrics.widthPixels
        if (maxHeight > 0 && maxWidth > 0) {
            val width = images.width
            val height = images.height
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
            var finalWidth = maxWidth
            var finalHeight = maxHeight
            // On a 1080x1920 screen (ratio 0.5625), a 2000x1000 bitmap (ratio 2.0) keeps width
            // 1080 and gets height 540. A 1000x2000 bitmap (ratio 0.5) keeps height 1920 and gets
            // width 960.
            if (ratioMax > ratioBitmap) {
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            images = Bitmap.createScaledBitmap(images, finalWidth, finalHeight, true)
        }
        return images
    }

    /**
     * get the cache directory if null return default
     *
     * @param context
     * @param dirName sub directory inside the cache directory
     */
    @JvmStatic
    fun getCacheDirectory(context: Context, dirName: String = "Temp"): File {
        var cacheDirectory: File? = null
        //output directory
        if (context.cacheDir != null) {
            cacheDirectory = File(context.cacheDir, dirName)
            // If mkdirs fails, the directory stays missing, and the check below catches that.
            cacheDirectory.mkdirs()
        }

        //fall back to the cache root
        if (cacheDirectory == null || !cacheDirectory.exists()) {
            cacheDirectory = context.cacheDir
        }
        // If context.cacheDir is null, both branches leave null and this throws.
        return cacheDirectory!!
    }

    @JvmStatic
    fun saveUriToCache(context: Context?, uri: Uri?): File? {

        //exit
        if (context == null || uri == null) return null

        //cache directory
        val cacheDirectory = getCacheDirectory(context)
        // Whatever getMimeType returns becomes the file suffix after temp_file, and the fixed name
        // means each call overwrites the previous copy of that type.
        val extension = UTFileUtils.getMimeType(context, uri)
        val outputFile = File(cacheDirectory, "temp_file.$extension")

        return try {

            FileOutputStream(outputFile).use { output ->
                val input: InputStream? = context.contentResolver.openInputStream(uri)
                // If the resolver returns no stream, the file is left empty and still returned.
                input?.use { it.copyTo(output) }
            }

            //return file
            outputFile

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }





    /**
     * The device's pictures (gifs left out) and videos, newest first.
     */
    @JvmStatic
    fun getGalleryMedia(context: Context): List<GalleryMedia> {
        // Images and videos are queried separately. Images add MIME_TYPE, which
        // getFilesFromGallery reads to drop GIFs. Videos add DURATION, which it reads for every
        // non-image URI.
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATE_MODIFIED)
        val images = getFilesFromGallery(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection + MediaStore.Images.Media.MIME_TYPE, FileType.IMAGE)
        val videos = getFilesFromGallery(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection + MediaStore.Video.Media.DURATION, FileType.VIDEO)
        // DATE_MODIFIED is in seconds, and sorting on it merges both lists newest first,
        // overriding the per-query title order.
        return (images + videos).sortedByDescending { it.date }
    }

    @JvmStatic
    fun getGalleryAudios(context: Context): List<GalleryMedia> {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DURATION
        )
        // DURATION is in the projection because getFilesFromGallery reads it for any URI other
        // than the image one.
        return getFilesFromGallery(
            context,
            uri,
            projection, FileType.AUDIO
        )
    }

    private fun getFilesFromGallery(
        context: Context?,
        uri: Uri,
        projection: Array<String>,
        fileType: FileType,
        sortOrder: String? = MediaStore.Images.Media.TITLE + " ASC"
    ): List<GalleryMedia> {
        val list: MutableList<GalleryMedia> = ArrayList()
        if (context == null) return list
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
            uri, projection, null,
            null, sortOrder
        )

        // Only the image URI has a MIME_TYPE column in its projection, so this flag decides
        // whether the MIME column or the duration column is read.
        val isImageUri =
            uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        if (cursor != null) {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    // From Android 10 an item is a content Uri built from the row id; earlier
                    // versions parse the DATA file path into a Uri.
                    val item: Uri?
                    item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                        ContentUris.withAppendedId(uri, id)
                    } else {
                        Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)))
                    }
                    // Images.Media names are used for every URI, since _ID, DATA, TITLE and
                    // DATE_MODIFIED are shared MediaColumns names.
                    val name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                    val timeStamp =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                    val contentMimeType = if (isImageUri) {
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                    } else {
                        "media"
                    }
                    val mediaTime = if (!isImageUri) {
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                    } else {
                        0L
                    }
                    // Non-image rows carry the placeholder type media, so only image rows can be
                    // filtered out here as GIFs.
                    if (contentMimeType != "image/gif") list.add(
                        GalleryMedia(
                            item,
                            name,
                            fileType,
                            timeStamp,
                            mediaTime
                        )
                    )
                }
            }
            // The cursor is closed only after all rows are read; a null cursor yields an empty
            // list.
            cursor.close()
        }
        return list
    }


}
