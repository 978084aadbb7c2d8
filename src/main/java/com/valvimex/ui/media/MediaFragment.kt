package com.valvimex.ui.media

import android.os.Bundle
import android.view.View
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.MediaAdapter
import com.valvimex.databinding.EsFragmentMediaBinding
import com.valvimex.helpers.FileHelper
import com.valvimex.model.FileType
import com.valvimex.model.GalleryMedia
import com.valvimex.ui.BaseFragment
import com.github.lanvotor.utils.AdUtils
import com.utils.PermissionUtil

/**
 * Media picker: the camera, or a picture or video of the device's gallery. A picture goes on to
 * cropping, a video to trimming, each as a copy in the cache.
 */
class MediaFragment : BaseFragment<EsFragmentMediaBinding>(R.layout.es_fragment_media),
    BaseAdapter.ItemClickListener<GalleryMedia> {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MediaAdapter(this) {
            navigate(R.id.mediaFragment, MediaFragmentDirections.actionMediaFragmentToCameraFragment())
        }
        binding.rvMedia.adapter = adapter
        // Without the gallery permission the list stays empty and only the camera is offered.
        PermissionUtil.checkGalleryPermission(activity, {
            emojiSoundsActivity?.showOnResumeAdCase(false)
            if (AdUtils.contextValid(view.context)) adapter.setData(FileHelper.getGalleryMedia(view.context))
        }, "image,video")
    }

    override fun onItemClick(item: GalleryMedia, position: Int) {
        val file = FileHelper.saveUriToCache(activity, item.uri) ?: return
        navigate(
            R.id.mediaFragment, if (item.type == FileType.IMAGE)
                MediaFragmentDirections.actionMediaFragmentToCropFragment(file.absolutePath)
            else MediaFragmentDirections.actionMediaFragmentToTrimFragment(file.absolutePath)
        )
    }
}
