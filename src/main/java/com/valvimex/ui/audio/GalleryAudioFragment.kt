/*
 * Lists the device's gallery audio files and plays a tapped item through the inherited player. Add
 * copies the selected item's uri into the cache and opens the trim screen with that cached path.
 * onItemClick stores the selection and enables Add, and it ignores items with a null uri. The
 * cropped media and file type arguments are forwarded unchanged.
 */
package com.valvimex.ui.audio

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.GalleryAdapter
import com.valvimex.databinding.EsFragmentGalleryAudioBinding
import com.valvimex.helpers.FileHelper
import com.valvimex.model.FileType
import com.valvimex.model.GalleryMedia

class GalleryAudioFragment : BaseAudioFragment<EsFragmentGalleryAudioBinding>
    (R.layout.es_fragment_gallery_audio), BaseAdapter.ItemClickListener<GalleryMedia> {

    private val args by navArgs<GalleryAudioFragmentArgs>()
    private var galleryMedia: GalleryMedia? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val galleryAdapter = GalleryAdapter(this, FileType.AUDIO)
        binding.rvAudio.adapter = galleryAdapter
        galleryAdapter.setData(FileHelper.getGalleryAudios(view.context))
        binding.btnAdd.setOnClickListener {
            // If caching returns null the click does nothing; the name falls back to "audio" when
            // the item has none.
            val cachedFile = FileHelper.saveUriToCache(activity, galleryMedia!!.uri) ?: return@setOnClickListener
            val overWritePermission = R.id.galleryAudioFragment
            val action = GalleryAudioFragmentDirections.actionGalleryAudioFragmentToAudioTrimFragment(
                cachedFile.absolutePath, args.croppedMedia,
                args.fileType, galleryMedia!!.name ?: "audio")
            navigate(overWritePermission, action)
        }
    }

    override fun onItemClick(item: GalleryMedia, position: Int) {
        if (item.uri == null) return
        galleryMedia = item
        playerHelper?.startStopPlaying(item.uri)
        binding.btnAdd.isEnabled = true
        binding.btnAdd.alpha = 1f
    }
}
