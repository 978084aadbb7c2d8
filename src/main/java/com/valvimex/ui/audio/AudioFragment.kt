/*
 * Lets the user pick a sound to trim, from a paged sample list, a recording or the gallery.
 * Tapping a sample stores it, plays it through playerHelper and enables the add button. The add
 * button downloads that sample's file and, on success, navigates to the trim screen with the file
 * path and the sample id. A finished recording goes to the same screen with a fixed label in place
 * of an id. The navigation arguments croppedMedia and fileType are passed along on every route.
 */
package com.valvimex.ui.audio

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.valvimex.EmojiSoundsActivity
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.SampleAdapter
import com.valvimex.databinding.EsFragmentAudioBinding
import com.valvimex.helpers.FileHelper
import com.valvimex.model.FileType
import com.valvimex.model.Sample
import com.valvimex.remote.DataSource
import com.valvimex.ui.audio.AudioFragmentDirections.actionAudioFragmentToAudioTrimFragment
import com.valvimex.ui.audio.AudioFragmentDirections.actionAudioFragmentToGalleryAudioFragment
import com.valvimex.ui.audio.record.RecordDialog
import com.valvimex.ui.home.HomeViewModel
import com.valvimex.utils.Utils
import com.github.lanvotor.utils.AdUtils
import com.utils.PermissionUtil
import java.io.File

class AudioFragment : BaseAudioFragment<EsFragmentAudioBinding>(R.layout.es_fragment_audio),
    RecordDialog.DismissListener, MenuProvider,
    BaseAdapter.ItemClickListener<Sample> {
    /**
     * The last tapped sample. It stays null until onItemClick runs, and while it is null the add
     * button does nothing.
     */
    var sampleAudio: Sample? = null
    val args: AudioFragmentArgs by navArgs()
    private val viewModel: HomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRecord.setOnClickListener { RecordDialog.start(activity, this) }

        // samples
        val adapter = SampleAdapter(this, FileType.AUDIO)
        binding.rvAudio.adapter = adapter

        // Observed with viewLifecycleOwner, so paging updates stop when the view is destroyed.
        viewModel.samples(DataSource.ContentType.SOUNDS).observe(viewLifecycleOwner) {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        // actions
        binding.btnAdd.setOnClickListener {
            sampleAudio ?: return@setOnClickListener
            binding.layProgress.visibility = View.VISIBLE
            FileHelper.downloadContent(view.context, sampleAudio!!.url) {
                // The download callback can arrive after the view was destroyed or recreated.
                // Comparing against the captured view skips updates to a stale layout.
                if (!AdUtils.contextValid(view.context) || this@AudioFragment.view !== view) return@downloadContent
                binding.layProgress.visibility = View.GONE
                // A null or missing file shows an error toast instead of navigating.
                if (it?.exists() == true)
                    navigate(
                        R.id.audioFragment,
                        actionAudioFragmentToAudioTrimFragment(
                            it.absolutePath,
                            args.croppedMedia,
                            args.fileType,
                            sampleAudio!!.id
                        )
                    )
                else Utils.toast(activity, R.string.utils_error)
            }
        }
        binding.progress.txtProgress.setText(R.string.exo_download_downloading)

        // top menu
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onDismiss(audioFile: File) {
        navigate(
            R.id.audioFragment,
            actionAudioFragmentToAudioTrimFragment(
                audioFile.absolutePath,
                args.croppedMedia,
                args.fileType,
                getString(R.string.my_recorded_voice)
            )
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.audio_top_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.btnGallery) {
            // Navigation to the gallery picker happens only inside the permission callback.
            PermissionUtil.checkGalleryPermission(activity, {
                (activity as? EmojiSoundsActivity)?.showOnResumeAdCase(false)
                navigate(
                    R.id.audioFragment,
                    actionAudioFragmentToGalleryAudioFragment(args.croppedMedia, args.fileType)
                )
            }, "audio")
        }
        // Returning false reports the item as not consumed, even for btnGallery.
        return false
    }

    override fun onItemClick(item: Sample, position: Int) {
        sampleAudio = item

        // When playerHelper is null nothing plays, but the sample still becomes selected.
        playerHelper?.startStopPlaying(sampleAudio!!.url)

        // Makes the add button usable and fully opaque once a sample is chosen.
        binding.btnAdd.isEnabled = true
        binding.btnAdd.alpha = 1f
    }
}
