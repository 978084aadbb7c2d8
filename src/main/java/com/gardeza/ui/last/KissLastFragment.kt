/*
 * Shows the kiss image passed in through navigation arguments and offers three actions: share it,
 * save it to the gallery, or go back. Every button click first goes through the host activity's
 * showInters, and the chosen action runs inside the callback passed to it. Share and save both
 * decode the same drawable, recolor its background with BitmapUtils and write a temporary file
 * named with "kiss". Share then hands that file to UTShareUtils, and save copies it into the
 * gallery.
 */
package com.gardeza.ui.last

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.gardeza.KissMainActivity
import com.gardeza.R
import com.gardeza.databinding.FragmentKissLastBinding
import com.gardeza.ui.BaseViewBindingFragment
import com.gardeza.utils.BitmapUtils
import com.utils.PermissionUtil
import com.utils.UTFileUtils
import com.utils.UTShareUtils

class KissLastFragment :
    BaseViewBindingFragment<FragmentKissLastBinding>(FragmentKissLastBinding::inflate),
    View.OnClickListener {

    /**
     * Holds the KissModel passed in; its source is a drawable resource id, used both for display
     * and for the bitmap that is saved or shared.
     */
    private val args: KissLastFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageLip.setImageResource(args.kissModel.source)
        binding.textShare.setOnClickListener(this)
        binding.textDownload.setOnClickListener(this)
        binding.textTryANewOne.setOnClickListener(this)
    }

    private fun download() {
        val originalBitmap = BitmapFactory.decodeResource(resources, args.kissModel.source)
        val bitmap = BitmapUtils.changeBitmapBgColor(originalBitmap)
        // Nothing is saved when the fragment has no context, and the gallery copy happens only
        // when the temporary save returns a path.
        context?.let { context ->
            UTFileUtils.saveTempImage(context, bitmap!!, "kiss")?.let { path ->
                UTFileUtils.copyImageFileToGallery(context, path, "kiss")
            }

        }
    }

    override fun onClick(view: View?) {
        // Null views are ignored; the cast requires the host activity to be KissMainActivity,
        // otherwise it throws ClassCastException.
        view?.let {
            (activity as KissMainActivity).showInters {
                if (it.id == R.id.text_share) {
                    shareKiss()
                } else if (it.id == R.id.text_download) {
                    downloadKiss()
                } else if (it.id == R.id.text_try_a_new_one) {
                    // Pops back to the previous destination in the navigation graph.
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun shareKiss() {
        val bitmap = BitmapUtils.changeBitmapBgColor(
            BitmapFactory.decodeResource(
                resources,
                args.kissModel.source
            )
        )
        // Sharing is skipped without notice if the recolored bitmap, the context or the temporary
        // file path is null.
        bitmap?.let { image ->
            context?.let { context ->
                UTFileUtils.saveTempImage(context, image, "kiss")?.let {
                    UTShareUtils.shareFile(context, it)
                }
            }
        }

    }

    private fun downloadKiss() {
        // Storage permission is only needed up to Android 9
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            download()
        } else {
            // On Android 9 and below, download is passed as the callback that PermissionUtil gets
            // along with the WRITE_EXTERNAL_STORAGE permission.
            PermissionUtil.checkPermission(
                requireContext(),
                { download() },
                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

}
