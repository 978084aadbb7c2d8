package com.gardeza.utils

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.gardeza.helper.VisionImageProcessor
import com.gardeza.view.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs each camera frame through detectInImage and hands the result to onSuccess or onFailure on
 * the main thread; once stop() has run, results that come in later are dropped.
 */
abstract class VisionProcessorBase<T>(context: Context) : VisionImageProcessor {

    private val executor = ScopedExecutor(ContextCompat.getMainExecutor(context))

    override fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        detectInImage(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
            .addOnSuccessListener(executor) { results -> onSuccess(results, graphicOverlay) }
            .addOnFailureListener(executor) { e -> onFailure(e) }
            // The camera hands over its next frame only once this one is closed.
            .addOnCompleteListener { image.close() }
    }

    override fun stop() {
        executor.shutdown()
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
