/*
 * Takes a photo or picks a gallery image and lets the user edit it in an EraserView. It then runs
 * ML Kit text recognition on the edited bitmap and shows the text in a ResultFragment. The
 * take-photo button runs a two-step cycle through isEditMode: the first press captures an image
 * and loads the eraser, and the second reads eraser.output and starts recognition. The gallery
 * path loads its bitmap through ExifUtils and joins the same cycle at the edit step.
 * TranslateCamera is created in onCreateView, started in onViewCreated and stopped in
 * onDestroyView.
 */
package com.alvolor.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.lanvotor.utils.AdUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.alvolor.R
import com.alvolor.TranslateActivity
import com.alvolor.cam.TranslateCamera
import com.alvolor.databinding.TrFragmentCameraBinding
import com.alvolor.views.EraserView
import com.utils.ExifUtils
import com.utils.PermissionUtil

class CameraFragment : Fragment() {
    private val TAG = "CameraFragment_"
    private lateinit var binding: TrFragmentCameraBinding

    private lateinit var camera: TranslateCamera
    private lateinit var eraser: EraserView
    /**
     * False means the next take-photo press captures a photo; true means it finishes the eraser
     * edit. editAndGetTextFromImage flips it on each call.
     */
    private var isEditMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrFragmentCameraBinding.inflate(inflater, container, false)

        // camera is assigned only when the fragment has an activity, which is why onDestroyView
        // checks isInitialized.
        activity?.let { activity ->
            camera = TranslateCamera(activity, binding.camView)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        camera.startCamera()

        binding.btnTakePhoto.setOnClickListener {
            if (isEditMode) {
                editAndGetTextFromImage(null)
            } else {
                // A null bitmap from the capture is dropped without calling
                // editAndGetTextFromImage, so isEditMode stays false and the next press tries to
                // capture again.
                camera.capturePhoto { bitmap ->
                    if (bitmap != null)
                        editAndGetTextFromImage(bitmap)
                }
            }
        }

        (activity as TranslateActivity).loadAds(binding.bottom, binding.top)

        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // Drops the result if the fragment is already detached, because loading the
                    // bitmap needs requireActivity().
                    if (activity == null) return@registerForActivityResult
                    intent?.let {
                        val imageUri = intent.data
                        if (imageUri != null) {
                            val bitmap: Bitmap? =
                                ExifUtils.getRotatedBitmap(requireActivity(), imageUri)
                            bitmap?.let {
                                // Set to false so the call below loads the picked image into the
                                // eraser even if an edit was in progress; the call then flips it
                                // to true.
                                isEditMode = false
                                editAndGetTextFromImage(it)
                            }
                        }
                    }
                }
            }
        binding.btnGallery.setOnClickListener {
            // Ignores clicks while the fragment is being removed.
            if (isRemoving) return@setOnClickListener
            PermissionUtil.checkGalleryPermission(
                activity,
                {
                    val mainIntent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    mainIntent.type = "image/*"
                    startForResult.launch(mainIntent)
                },
                "image"
            )
        }

        binding.btnFlash.setOnClickListener {
            // Switches only between off and on; any mode other than FLASH_MODE_OFF is set to off.
            if (camera.flashMode == ImageCapture.FLASH_MODE_OFF) {
                camera.flashMode = ImageCapture.FLASH_MODE_ON
                binding.btnFlash.setImageResource(R.drawable.tr_ic_flash_on)
            } else {
                camera.flashMode = ImageCapture.FLASH_MODE_OFF
                binding.btnFlash.setImageResource(R.drawable.tr_ic_flash_off)
            }
            camera.startCamera()
        }

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    // State is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {
    }

    // The camera is bound to the activity, so it is unbound with the view; onViewCreated starts it
    // again.
    override fun onDestroyView() {
        super.onDestroyView()
        if (::camera.isInitialized) camera.stopCamera()
    }

    /**
     * Example: capture returns bitmap B while isEditMode is false, so B goes into a new EraserView
     * and isEditMode becomes true. The next press passes null, reads eraser.output and starts
     * recognition, and isEditMode goes back to false. The flip also happens when output is null,
     * so after the error toast the next press captures a new photo.
     */
    internal fun editAndGetTextFromImage(bitmap: Bitmap?) {
        if (isEditMode) {
            val output = eraser.output
            if (output != null)
                textFromImage(output)
            else
                Toast.makeText(activity, R.string.utils_error, Toast.LENGTH_SHORT).show()
        } else {
            bitmap?.let { startTranslating(it) }
        }
        isEditMode = !isEditMode
    }

    private fun startTranslating(bitmap: Bitmap) {
        // A new EraserView replaces any earlier one, so eraser always refers to the view showing
        // the current image.
        eraser = EraserView(context)
        binding.eraserContainer.removeAllViews()
        binding.eraserContainer.addView(eraser)
        eraser.setBitmap(bitmap)

        binding.btnTakePhoto.setImageResource(R.drawable.tr_btn_done)
        binding.layContainer.visibility = View.VISIBLE
    }

    fun textFromImage(bitmap: Bitmap) {

        binding.mProgress.visibility = View.VISIBLE

        // A rotation of 0 tells ML Kit that the bitmap is already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        // A new recognizer is created on each call and closed by the completion listener, whether
        // the task succeeds or fails.
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val result = recognizer.process(image)
            .addOnSuccessListener {
                // Skips the UI updates when either context check fails, since the task may finish
                // after the fragment has gone.
                if (!AdUtils.contextValid(activity) || !AdUtils.contextValid(this)) return@addOnSuccessListener

                (requireActivity() as TranslateActivity).config?.displayOne()

                // showDialog also hides the progress bar.
                showDialog(it.text)
                binding.btnTakePhoto.setImageResource(R.drawable.tr_btn_take_photo)
                binding.layContainer.visibility = View.GONE
            }
            .addOnFailureListener { e -> // Task failed with an exception
                if (!AdUtils.contextValid(activity) || !AdUtils.contextValid(this)) return@addOnFailureListener
                Toast.makeText(
                    activity,
                    getString(R.string.tr_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                binding.mProgress.visibility = View.GONE
                binding.btnTakePhoto.setImageResource(R.drawable.tr_btn_take_photo)
                binding.layContainer.visibility = View.GONE
            }
            .addOnCompleteListener { recognizer.close() }
    }

    private fun showDialog(it: String) {
        if (activity == null) return
        binding.mProgress.visibility = View.GONE
        val result = ResultFragment.instance(it)
        // The dialog is shown on the activity's fragment manager, so the activity hosts the result
        // dialog rather than this fragment.
        result.show(requireActivity().supportFragmentManager, result.tag)
    }
}
