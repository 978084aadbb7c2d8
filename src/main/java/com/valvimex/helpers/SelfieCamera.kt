/*
 * Drives CameraX for one fragment: it binds a preview, still capture and video recording to the
 * fragment's lifecycle on a PreviewView, and offers photo capture, start/stop video recording and
 * a lens switch. startCamera must have run first, because capturePhoto and captureVideo do nothing
 * while their use cases are still null. switchCameraLens changes the selector and rebinds through
 * startCamera. Photos land in the cache directory, get rotated to match their EXIF orientation and
 * are rewritten. While recording, a main-thread handler posts the elapsed time to txtRecording as
 * mm:ss every second.
 */
package com.valvimex.helpers

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.valvimex.EmojiSoundsActivity
import com.valvimex.R
import com.github.lanvotor.utils.AdUtils
import com.utils.PermissionUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SelfieCamera(private val fragment: Fragment, private val viewFinder: PreviewView) {

    companion object {

        @Synchronized
        fun instance(fragment: Fragment, viewFinder: PreviewView): SelfieCamera =
            SelfieCamera(fragment, viewFinder)
    }

    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    /**
     * Read only by startCamera, so a change takes effect at the next bind.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Formats an elapsed-millisecond count, not a clock time; UTC keeps the local offset out, so
     * 65000 ms shows "01:05". Minutes wrap past an hour: 3665000 ms also shows "01:05".
     */
    private val recordingFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Reset to true by every rotateBitmapImp call and cleared only when rotating runs out of
     * memory; capturePhoto reads it to decide whether to overwrite the photo file.
     */
    private var bitmapOriented = true
    /**
     * Bound to the main looper because the ticker sets txtRecording.value, which must run on the
     * main thread.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())
    val txtRecording = MutableLiveData<String>("00:00")

    /**
     * Set when a recording starts; the ticker subtracts it from the current time.
     */
    private var startCaptureTime: Long = 0

    /**
     * The body runs only once PermissionUtil reports CAMERA granted, and binding happens later,
     * when the provider future completes on the main executor.
     */
    fun startCamera() {
        PermissionUtil.checkPermission(
            fragment.requireContext(), runnable = {
            // Suppress the on-resume ad while the camera is in use
            (fragment.activity as? EmojiSoundsActivity)?.showOnResumeAdCase(false)
            val cameraProviderFuture =
                ProcessCameraProvider.getInstance(fragment.requireContext())
            cameraProviderFuture.addListener({
                // The listener fires only after the future completes, so get() returns without
                // blocking.
                cameraProvider = cameraProviderFuture.get()

                // Preview
                val preview = Preview.Builder().setTargetRotation(
                    viewFinder.display.rotation
                ).build()
                preview.setSurfaceProvider(viewFinder.surfaceProvider)

                // HIGHEST lets the recorder pick the best quality the device supports.
                val qualitySelector = QualitySelector.from(Quality.HIGHEST)
                val recorder = Recorder.Builder().setQualitySelector(qualitySelector).build()
                // Both capture fields are assigned before binding, so they stay non-null even if
                // binding then fails.
                videoCapture = VideoCapture.withOutput(recorder)
                imageCapture = ImageCapture.Builder().setTargetRotation(
                        viewFinder.display.rotation
                    )
                    .build()

                // Unbinding first clears the use cases from an earlier bind, such as the other
                // lens, before the same fragment rebinds.
                try {
                    // Unbind use cases before rebinding
                    stopCamera()

                    // Bind use cases to camera
                    cameraProvider?.bindToLifecycle(
                        fragment,
                        cameraSelector,
                        preview,
                        imageCapture,
                        videoCapture,
                    )
                } catch (exc: Exception) {
                    // A bind failure is only logged; the preview stays blank and no error reaches
                    // the caller.
                    Log.e("SelfieCamera_", "Use case binding failed", exc)
                }
            }, ContextCompat.getMainExecutor(fragment.requireContext()))
        }, permissions = *arrayOf(android.Manifest.permission.CAMERA))
    }

    fun stopCamera() {
        // Does nothing before the first provider future completes, because cameraProvider is still
        // null.
        cameraProvider?.unbindAll()
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun switchCameraLens() {
        // Any selector other than the default front camera becomes the front camera, so the first
        // call from the default back camera goes to the front camera.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // The selector is read only inside startCamera, so the new lens needs a full rebind.
        startCamera()
    }

    /**
     * Toggles recording: a call with no active recording starts one into a fixed cache file, and
     * the next call stops it. Each recording overwrites temp_file.mp4.
     */
    @SuppressLint("MissingPermission")
    fun captureVideo(onReady: (File) -> Unit) {
        PermissionUtil.checkPermission(
            fragment.requireContext(),
            runnable = {
                (fragment.activity as? EmojiSoundsActivity)?.showOnResumeAdCase(false)
                val videoCapture = this.videoCapture ?: return@checkPermission
                recording?.let {
                    // stop() finalizes asynchronously; the file reaches onReady through the
                    // Finalize event of the listener set when recording began, and the return
                    // keeps this call from starting a new recording.
                    it.stop()
                    recording = null
                    return@checkPermission
                }
                val fileDir = FileHelper.getCacheDirectory(fragment.requireContext())
                val file = File(fileDir, "temp_file.mp4")
                val output = FileOutputOptions.Builder(file).build()
                startCaptureTime = System.currentTimeMillis()
                handler.post(runnable)
                recording = videoCapture.output
                    .prepareRecording(fragment.requireContext(), output)
                    .withAudioEnabled()
                    .start(ContextCompat.getMainExecutor(fragment.requireContext())) { recordEvent ->
                        Log.d("SelfieCamera_", "captureVideo: $recordEvent")
                        // Only Finalize is handled; Start and Status events are only logged.
                        when (recordEvent) {

                            is VideoRecordEvent.Finalize -> {
                                // On success recording is not cleared here, because the stopping
                                // call has already set it to null.
                                if (!recordEvent.hasError()) {
                                    Toast
                                        .makeText(
                                            fragment.requireContext(),
                                            fragment.requireContext()
                                                .getString(R.string.es_video_capture),
                                            Toast.LENGTH_SHORT
                                        )
                                        .show()
                                    // Runs on the main executor, so the callback may touch views.
                                    onReady(file)
                                } else {
                                    // After an error the handle is closed and cleared so that the
                                    // next call starts a fresh recording rather than trying to
                                    // stop this one.
                                    recording?.close()
                                    recording = null
                                    Log.e(
                                        "SelfieCamera_",
                                        "Video capture ends with error: ${recordEvent.cause}"
                                    )
                                }
                            }

                            else -> {
                            }
                        }
                    }
            },
            permissions = *arrayOf(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO
            )
        )
    }

    /**
     * Returns without calling onCaptured if startCamera has not yet created imageCapture. The file
     * name is the current epoch millis, so each photo gets its own file.
     */
    fun capturePhoto(onCaptured: (Bitmap?, File?) -> Unit) {
        val imageCapture = imageCapture ?: return

        // Create time-stamped output file to hold the image
        val photoFile = File(
            FileHelper.getCacheDirectory(fragment.requireContext()),
            System.currentTimeMillis().toString() + ".jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(fragment.requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("SelfieCamera_", "Photo capture failed: ${exc.message}", exc)
                    // Both nulls signal failure to the caller.
                    onCaptured(null, null)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: $photoFile"
                    // Decoding and rotating must come before the rewrite, because the rewrite
                    // replaces the file's contents.
                    val bmp = rotateBitmapImp(photoFile)
                    // Skipped only when rotation ran out of memory, so the file keeps its original
                    // bytes and EXIF tag. Otherwise the file is re-encoded from the decoded and,
                    // if needed, rotated bitmap at JPEG quality 100.
                    if (bitmapOriented) writeBitmap(photoFile, bmp, Bitmap.CompressFormat.JPEG, 100)
                    onCaptured(bmp, photoFile)
                    Log.d("SelfieCamera_", msg)
                }
            })
    }

    /**
     * Overwrites sourceFile in place; use closes the stream even if compress throws.
     */
    private fun writeBitmap(
        sourceFile: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int
    ) = FileOutputStream(sourceFile).use {
        bitmap.compress(format, quality, it)
        it.flush()
    }


    /**
     * Returns the decoded bitmap turned upright per its EXIF tag, or the unrotated decode if the
     * tag needs no change or the transform runs out of memory.
     */
    private fun rotateBitmapImp(sourceFile: File): Bitmap {
        bitmapOriented = true
        var bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath)
        val orientation = getOrientation(sourceFile)
        val matrix = Matrix()
        // Rotations are clockwise degrees; -90 equals ROTATE_270. The transpose and transverse
        // cases combine a rotation with a horizontal mirror applied after it.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.apply {
                setRotate(180F)
                postScale(-1F, 1F)
            }

            ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply {
                setRotate(90F)
                postScale(-1F, 1F)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply {
                setRotate(-90F)
                postScale(-1F, 1F)
            }

            else -> return bitmap
        }
        try {
            // Filtering smooths the resampled pixels; the result is a new bitmap that replaces the
            // decoded one.
            val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap = oriented
        } catch (e: OutOfMemoryError) {
            // Clearing the flag makes capturePhoto leave the original file untouched.
            bitmapOriented = false
            e.printStackTrace()
            Log.i("SelfieCamera_", "there is a problem with bitmap ==>" + e.message)
        }
        return bitmap
    }

    /**
     * Returns the EXIF orientation tag, -1 when the tag is absent and 0 when the file cannot be
     * read. Both fall to the else branch in rotateBitmapImp, so the image is left unrotated.
     */
    private fun getOrientation(file: File): Int {
        val filePath: String = file.absolutePath
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("SelfieCamera_", "failed while getting path ==>" + e.message)
        }
        return if (exif != null) {
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, -1
            )
            Log.i("SelfieCamera_", "bitmap orientation ===>> $orientation")
            orientation
        } else {
            Log.i("SelfieCamera_", "Exif is null. check your path or uri")
            0
        }
    }

    // Updates the elapsed recording time once per second while the fragment is alive
    private val runnable = object : Runnable {
        // Reschedules itself every 1000 ms; 65400 ms after the start it shows "01:05". It keeps
        // ticking after a recording stops until removeCallbacks is called or AdUtils.contextValid
        // fails.
        override fun run() {
            if (AdUtils.contextValid(fragment)) {
                val currentTime = System.currentTimeMillis() - startCaptureTime
                txtRecording.value = recordingFormat.format(currentTime)
                handler.postDelayed(this, 1000)
            } else {
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * Cancels the pending tick; callers use it to stop the recording timer.
     */
    fun removeCallbacks() = handler.removeCallbacks(runnable)

}
