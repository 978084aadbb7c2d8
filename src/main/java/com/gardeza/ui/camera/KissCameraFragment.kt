package com.gardeza.ui.camera

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.gardeza.KissMainActivity
import com.gardeza.R
import com.gardeza.databinding.FragmentKissCameraBinding
import com.gardeza.helper.navigate
import com.gardeza.ui.BaseViewBindingFragment
import com.gardeza.utils.FaceMeshDetectorProcessor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Front camera preview with a countdown. Each frame goes to the face-mesh processor; a kiss before
 * the countdown ends opens the detect screen with kissDetected true, the end of the countdown with
 * false. Without the camera permission it goes back.
 */
class KissCameraFragment :
    BaseViewBindingFragment<FragmentKissCameraBinding>(FragmentKissCameraBinding::inflate),
    FaceMeshDetectorProcessor.KissListener, ImageAnalysis.Analyzer {

    private var imageProcessor: FaceMeshDetectorProcessor? = null
    private var cameraExecutor: ExecutorService? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as KissMainActivity).requestCameraPermission { granted ->
            navigate(R.id.kissCameraFragment) {
                if (granted) startCamera() else findNavController().navigateUp()
            }
        }
    }

    private fun startCamera() {
        imageProcessor = FaceMeshDetectorProcessor(requireContext(), this)
        val executor = Executors.newSingleThreadExecutor().also { cameraExecutor = it }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            val binding = _binding ?: return@addListener
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis.setAnalyzer(executor, this)
            try {
                cameraProviderFuture.get().bindToLifecycle(
                    viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageAnalysis
                )
            } catch (e: Exception) {
                // No usable front camera: the countdown still ends the screen.
                Log.e("KissCameraFragment", "Camera could not start", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))

        countDownTimer = object : CountDownTimer(KISS_TIMEOUT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textSecond.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                showResult(false)
            }
        }.start()
    }

    /**
     * Called by the camera on its own thread; a frame that comes after the view is gone is closed
     * unread.
     */
    override fun analyze(image: ImageProxy) {
        val graphicOverlay = _binding?.graphicOverlay
        val processor = imageProcessor
        if (graphicOverlay == null || processor == null) {
            image.close()
            return
        }
        processor.processImageProxy(image, graphicOverlay)
    }

    override fun kissDetect() {
        binding.textKissDetected.setText(R.string.kiss_detected)
        binding.imageKiss.visibility = View.VISIBLE
        showResult(true)
    }

    private fun showResult(kissDetected: Boolean) {
        countDownTimer?.cancel()
        navigate(R.id.kissCameraFragment) {
            findNavController().navigate(
                KissCameraFragmentDirections.actionKissCameraFragmentToKissDetectFragment(kissDetected)
            )
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        imageProcessor?.stop()
        cameraExecutor?.shutdown()
        super.onDestroyView()
    }

    companion object {
        private const val KISS_TIMEOUT_MS = 10_000L
    }
}
