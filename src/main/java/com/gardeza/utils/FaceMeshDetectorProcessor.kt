/*
 * Runs ML Kit face mesh detection on images and reports a kiss when the upper lip becomes
 * noticeably narrower than at rest. detectInImage hands each image to the detector, and results
 * arrive in onSuccess. There, getLipSize measures the upper lip width, the first ten widths form a
 * baseline, and each later width is compared with it. The kissDetected flag keeps one kiss from
 * firing the listener on every frame until the lips widen again. stop closes the detector.
 */
package com.gardeza.utils

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.facemesh.FaceMesh
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import com.gardeza.view.GraphicOverlay

class FaceMeshDetectorProcessor(context: Context,private val kissListener: KissListener?) :
    VisionProcessorBase<List<FaceMesh>>(context) {

    /**
     * Set when a kiss fires and cleared only when the width rises back above 9/10 of the baseline,
     * so kissDetect is called once per kiss.
     */
    private var kissDetected = false

    companion object

    private val detector: FaceMeshDetector =
        FaceMeshDetection.getClient(FaceMeshDetectorOptions.Builder().build())

    override fun stop() {
        super.stop()
        detector.close()
    }

    /**
     * Baseline samples are shared by every face in the results, because each face's width is
     * appended to this one list.
     */
    private var upperLipSizeList: MutableList<Float> = ArrayList()

    /**
     * Stays null until ten samples exist, so no kiss can be reported before then.
     */
    private var upperAverageSize: Float? = null

    override fun detectInImage(image: InputImage): Task<List<FaceMesh>> {
        return detector.process(image)
    }

    override fun onSuccess(results: List<FaceMesh>, graphicOverlay: GraphicOverlay) {
        results.forEach { faceMesh ->
            // contour type 8 of the face mesh (upper lip)
            val upperPoints = faceMesh.getPoints(8)
            val lipSize = getLipSize(upperPoints)
            // the first ten samples form the resting lip size baseline
            if (upperLipSizeList.size < 11) {
                upperLipSizeList.add(lipSize)
                // The average is computed once, at exactly ten samples; the list still accepts an
                // eleventh sample, which does not change it.
                if (upperLipSizeList.size == 10) {
                    upperAverageSize = upperLipSizeList.average().toFloat()
                }
            }
            upperAverageSize?.let { size ->
                // a kiss narrows the lips below 7/8 of the baseline; back above 9/10 resets it
                val kissSize = (size * 7 / 8)
                // Example: a baseline of 80 gives a kissSize of 70 and a reset level of 72. A
                // width of 65 fires once, and the flag clears only when the width exceeds 72.
                if (kissDetected && lipSize > size * 9 / 10) {

                    kissDetected = false
                }
                Log.d("SelfieFaceProcessor", "onSuccess: lipSize:" + lipSize)
                if (!kissDetected && kissSize > lipSize) {
                    Log.d(
                        "SelfieFaceProcessor",
                        "onSuccess: kiss detected kissSize:" + kissSize + " lipSize:" + lipSize
                    )
                    kissDetected = true
                    kissListener?.kissDetect()
                }
            }
        }

    }

    /**
     * Returns the horizontal span of the points, max x minus min x in image coordinates; an empty
     * list yields 0.
     */
    private fun getLipSize(points: List<FaceMeshPoint>): Float {

        val coordinates = points.map { point ->
            Triple(point.index, point.position.x, point.position.y)

        }
        val smallestX = coordinates.map { it.second }.minOrNull() ?: 0.0f
        val maxX = coordinates.map { it.second }.maxOrNull()
        return (maxX ?: 0f) - (smallestX)
    }


    override fun onFailure(e: Exception) {
        Log.e("SelfieFaceProcessor", "Face detection failed $e")
    }

    /**
     * The listener is optional; when it is null, detections are only logged.
     */
    interface KissListener {
        fun kissDetect()
    }

}
