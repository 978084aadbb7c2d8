/*
 * Wraps CameraX so an activity can show a live preview in a PreviewView and capture still photos
 * as rotated bitmaps. startCamera runs its setup through PermissionUtil.checkPermission for the
 * camera permission. Once the provider future completes on the main thread, it builds the preview
 * and capture use cases and binds them to the activity's lifecycle. capturePhoto depends on that
 * setup: it writes a JPEG into the directory chosen in startCamera and hands its callback a
 * bitmap, or null when setup has not happened or the capture fails. A lifecycle callback
 * registered at construction removes itself when an activity of the same class is destroyed.
 */
package com.alvolor.cam

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.alvolor.R
import com.utils.ExifUtils
import com.utils.PermissionUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class TranslateCamera(internal var activity: Activity, private val viewFinder: PreviewView) {
    companion object;

    /**
     * Set in startCamera before the provider is ready; capturePhoto treats null as not started and
     * reports a null bitmap.
     */
    private var outputDirectory: File? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null

    private val lifeCycle: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Compares classes rather than instances, so the destruction of any activity of
                // the same class as the one given, including a different instance, unregisters
                // this callback.
                if (this@TranslateCamera.activity.javaClass == activity.javaClass) {
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }

    init {
        activity.application.registerActivityLifecycleCallbacks(lifeCycle)
    }

    /**
     * Prefers a subfolder of the internal files directory named by the app_name string, creating
     * it if needed; if that folder still does not exist after mkdirs, it falls back to filesDir
     * itself.
     */
    private fun getOutputDirectory(): File? {
        var mediaDir: File? = activity.filesDir?.let {
            File(it, activity.resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else activity.filesDir
    }

    /**
     * Function to start Camera
     */
    fun startCamera() {
        PermissionUtil.checkPermission(activity, {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
            outputDirectory = getOutputDirectory()
            // Runs on the main executor, so cameraProvider and imageCapture are assigned on the
            // main thread; until then capturePhoto finds imageCapture null and passes null to its
            // callback.
            cameraProviderFuture.addListener({
                // Camera provider is now guaranteed to be available
                cameraProvider = cameraProviderFuture.get()

                // Set up the viewFinder use case to display camera preview
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(viewFinder.surfaceProvider)
                // The target rotation is taken from the view finder's display at build time, so
                // later rotation changes are not picked up until startCamera runs again.
                imageCapture = ImageCapture.Builder()
                    .setTargetRotation(viewFinder.display.rotation)
                    .setFlashMode(flashMode)
                    .build()

                try {
                    // Unbinds earlier use cases first, so a repeated startCamera replaces the
                    // bound preview and capture instead of adding to them; the cast below throws
                    // for an activity that is not an AppCompatActivity, and the catch then logs it
                    // with nothing left bound.
                    stopCamera()
                    cameraProvider?.bindToLifecycle(
                        activity as AppCompatActivity, cameraSelector, preview, imageCapture
                    )
                } catch (e: Exception) {
                    Log.e("TranslateCamera", "Use case binding failed", e)
                }
            }, ContextCompat.getMainExecutor(activity))
        }, Manifest.permission.CAMERA)
    }

    /**
     * Function to stop Camera
     */
    fun stopCamera() {
        // Does nothing until the provider listener in startCamera has run, because cameraProvider
        // is still null before then.
        cameraProvider?.unbindAll()
    }

    /**
     * Select back camera as a default
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Function to take photo
     */
    fun capturePhoto(onCaptured: (Bitmap?) -> Unit) {
        // Guards calls made before startCamera, which is what sets outputDirectory.
        if (outputDirectory == null) {
            onCaptured(null)
            return
        }

        // Create time stamped name.
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis()) + ".jpg"
        // The yyyy-MM-dd-HH-mm-ss-SSS pattern makes file names sort in capture order.
        val photoFile = File(outputDirectory, name)

        // The file is the only output target; the bitmap given to onCaptured is read back from it
        // after saving.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        (imageCapture ?: run { onCaptured(null); return }).takePicture(outputOptions, ContextCompat.getMainExecutor(activity),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("TranslateCamera", "Photo capture failed: ${exc.message}", exc)
                    // The caller sees a failure only as a null bitmap; the exception itself is
                    // only logged.
                    onCaptured(null)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: $photoFile"
                    BitmapFactory.decodeFile(photoFile.absolutePath)
                    // Rotation handling based on the saved file is left to ExifUtils, and its
                    // result goes straight to the callback on the main executor.
                    val bitmap = ExifUtils.getRotatedBitmap(activity, photoFile)
                    onCaptured(bitmap)
                    Log.d("TranslateCamera", msg)
                }
            })
    }

    /**
     * Defaults to flash off; it is read only when startCamera builds the capture use case, so a
     * change takes effect on the next startCamera call.
     */
    var flashMode: Int = ImageCapture.FLASH_MODE_OFF
}
