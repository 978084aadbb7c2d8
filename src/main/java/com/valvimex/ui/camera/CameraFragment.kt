package com.valvimex.ui.camera

import android.os.Bundle
import android.view.View
import com.valvimex.R
import com.valvimex.databinding.EsFragmentCameraBinding
import com.valvimex.helpers.SelfieCamera
import com.valvimex.model.FileType
import com.valvimex.ui.BaseFragment
import com.valvimex.utils.BinderHelper
import java.io.File

/**
 * Captures a selfie photo or video, then moves to cropping or trimming.
 */
class CameraFragment : BaseFragment<EsFragmentCameraBinding>(R.layout.es_fragment_camera) {

    // The selfie camera helper class
    private var camera: SelfieCamera? = null

    // FileType to check if we need to capture an image or a video
    private var fileType = FileType.IMAGE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init camera
        camera = SelfieCamera.instance(this, binding.camera)
        // fileType is reset below, so a recreated view always starts in photo mode.
        camera?.startCamera()

        // Reset camera FileType that we need to capture
        fileType = FileType.IMAGE

        // Observe recording time text
        camera?.txtRecording?.observe(viewLifecycleOwner) { text ->
            binding.txtRecording.text = text
        }

        // Set onclick listener for capture button
        binding.btnCapture.setOnClickListener {
            // In video mode every tap flips lens switching, the timer visibility and the selection
            // states. Successive taps alternate between the two UI states, and captureVideo is
            // called on each tap.
            when (fileType) {
                FileType.IMAGE -> camera?.capturePhoto { _, file -> navigateNext(file) }
                else -> {
                    // Toggle switch button state and recording text view visibility
                    binding.btnSwitch.isEnabled = !binding.btnSwitch.isEnabled
                    binding.txtRecording.visibility =
                        if (binding.txtRecording.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                    // Toggle capture button and type button selection
                    binding.btnCapture.isSelected = !binding.btnCapture.isSelected
                    binding.btnType.isSelected = !binding.btnType.isSelected

                    // Capture video file
                    camera?.captureVideo { navigateNext(it) }
                }
            }
        }

        // Set onclick listener for switch button
        binding.btnSwitch.setOnClickListener {
            with(BinderHelper) { it.animateRotate() }
            camera?.switchCameraLens()
        }

        // Set onclick listener for type button
        binding.btnType.setOnClickListener {
            // Keep the current type while a video recording is running
            if (binding.btnCapture.isSelected) return@setOnClickListener
            // Toggles between image and video. The icon and label below are updated to match.
            fileType = if (fileType == FileType.IMAGE) FileType.VIDEO else FileType.IMAGE

            // Type drawable and text
            val typeDrawable = when (fileType) {
                FileType.IMAGE -> R.drawable.es_btn_photo
                else -> R.drawable.es_btn_video
            }
            val typeText = when (fileType) {
                FileType.IMAGE -> R.string.utils_image
                else -> R.string.utils_video
            }

            // Update btnType drawable and text
            binding.btnType.setCompoundDrawablesWithIntrinsicBounds(0, typeDrawable, 0, 0)
            binding.btnType.setText(typeText)
        }
    }

    /**
     * Navigate to take the next action fragment based on
     * what kind of file needs to be processed next.
     *
     * @param file - File, the selfie image or video file
     */
    internal fun navigateNext(file: File?) {
        // A null or missing file ends the flow here with no navigation and no message.
        if (file != null && file.exists()) {
            // The destination follows fileType at the moment the capture callback runs.
            val actionId = when (fileType) {
                FileType.IMAGE -> {
                    val action =
                        CameraFragmentDirections.actionCameraFragmentToCropFragment(file.absolutePath)
                    action
                }

                else -> {
                    val action =
                        CameraFragmentDirections.actionCameraFragmentToTrimFragment(file.absolutePath)
                    action
                }
            }
            navigate(R.id.cameraFragment, actionId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the camera callbacks with the view, so they no longer reach a destroyed
        // binding.
        camera?.removeCallbacks()
    }
}
