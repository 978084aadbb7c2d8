/*
 * Shows the image at the navigation argument's path in a cropping preview, after decoding it,
 * resizing it and correcting its rotation from EXIF data. The rotate and flip buttons transform
 * the held bitmap and show it again. Done saves the preview's cropped region to the cache and
 * navigates on with that path as an IMAGE. Retake goes back.
 */
package com.valvimex.ui.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.navigation.fragment.navArgs

import com.valvimex.R
import com.valvimex.databinding.EsFragmentCropBinding
import com.valvimex.helpers.FileHelper
import com.valvimex.model.FileType
import com.valvimex.ui.BaseFragment
import com.utils.ExifUtils

class CropFragment : BaseFragment<EsFragmentCropBinding>(R.layout.es_fragment_crop),
    View.OnClickListener {

    private val args: CropFragmentArgs by navArgs()
    private var bitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If both decodes fail, bitmap stays null and the preview is given null.
        getBitmapFromFilePath()?.let {
            bitmap = FileHelper.resize(context, it)
        }
        // EXIF orientation is applied after the resize, to the smaller bitmap.
        bitmap?.let { bitmap = ExifUtils.getRotatedBitmap(view.context,it) }
        binding.preview.setImageBitmap(bitmap)
        binding.apply {
            btnDone.setOnClickListener {
                implementFilter()
            }
            btnRetake.setOnClickListener {
                activity?.onBackPressed()
            }
            btnRotateLeft.setOnClickListener(this@CropFragment)
            btnRotateRight.setOnClickListener(this@CropFragment)
            btnFlipHorizontal.setOnClickListener(this@CropFragment)
            btnFlipVertical.setOnClickListener(this@CropFragment)
        }
    }

    private fun implementFilter() {
        // Takes the crop region from the preview view, not from the held bitmap.
        val bitmap = binding.preview.croppedImage
        val file = FileHelper.saveBitmapToCache(activity, bitmap)
        // Navigation happens only when saving returned a file; otherwise the tap does nothing.
        file?.let {
            navigate(
                R.id.cropFragment,
                CropFragmentDirections
                    .actionCropFragmentToAudioFragment(file.absolutePath, FileType.IMAGE)
            )
        }
    }

    private fun getBitmapFromFilePath(): Bitmap? {
        val projections: BitmapFactory.Options? = BitmapFactory.Options()
        // false means the full pixels are decoded, not only the dimensions.
        projections?.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(
            args.filePath, projections
        )
        if (bitmap != null)
            return bitmap
        else {
            // Fall back to a half-size decode
            val options = BitmapFactory.Options()
            // Example: a 4000x3000 image decodes as 2000x1500.
            options.inSampleSize = 2
            return BitmapFactory.decodeFile(
                args.filePath, options
            )
        }
    }

    /**
     * Holds the angle passed on each click, not a running total; flip clicks reuse the last rotate
     * value.
     */
    private var currentDegree = 0f

    /**
     * Scale signs, where -1 mirrors that axis; they persist, so later rotate clicks still pass the
     * last flip pair, with flipped false.
     */
    private var flipX = 1
    private var flipY = 1

    override fun onClick(v: View?) {
        val flipped =
            (v != null) && (v.id == R.id.btnFlipVertical || v.id == R.id.btnFlipHorizontal)
        currentDegree = when (v?.id) {
            R.id.btnRotateLeft -> -90f
            R.id.btnRotateRight -> 90f
            R.id.btnFlipVertical -> {
                flipX = 1
                flipY = -1
                currentDegree
            }
            R.id.btnFlipHorizontal -> {
                flipX = -1
                flipY = 1
                currentDegree
            }
            else -> {
                currentDegree
            }
        }
        Log.d("ROTATE_BITMAP", "onClick: currentDegree : $currentDegree")
        // Each click transforms the already transformed bitmap, so effects add up; for example,
        // two right-rotate clicks give 180 degrees overall.
        bitmap = FileHelper.rotateBitmap(bitmap, currentDegree, Pair(flipX,flipY), flipped)
        binding.preview.setImageBitmap(bitmap)
    }

}
