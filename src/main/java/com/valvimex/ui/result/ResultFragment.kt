/*
 * Result screen that merges the cropped media with the chosen audio through FfmpegHelper as soon
 * as its view is created, taking the inputs from navigation arguments. Progress text and the
 * finished file arrive through two callbacks. Each is relaunched on lifecycleScope and applied
 * only while the lifecycle is at least STARTED. On success the file is kept in resultFile, the
 * progress layout gives way to the result layout and playback starts. On failure an error message
 * and a retry button appear.
 */
package com.valvimex.ui.result

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.navArgs
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.ShareAdapter
import com.valvimex.databinding.EsFragmentResultBinding
import com.valvimex.helpers.FfmpegHelper
import com.valvimex.model.ShareApps
import com.github.lanvotor.utils.AdUtils
import java.io.File
import kotlinx.coroutines.launch

class ResultFragment : BaseResultFragment<EsFragmentResultBinding>(R.layout.es_fragment_result), BaseAdapter.ItemClickListener<ShareApps> {

    private val args: ResultFragmentArgs by navArgs()

    override val video: PlayerView
        get() = binding.mVideo

    override val btnVoice: ImageView
        get() = binding.btnVoice

    private var resultFile: File? = null

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        FfmpegHelper.combineMediaAndAudio(v.context,
            args.croppedMedia,
            args.audioFilePath,
            args.fileType,
            { progress ->
                lifecycleScope.launch {
                    // withStarted suspends until the fragment is at least STARTED, so updates that
                    // arrive in the background are applied on return.
                    lifecycle.withStarted {
                        if (AdUtils.contextValid(v.context)) {
                            binding.progress.txtProgress.text = progress
                        }
                    }
                }
            },
            { file ->
                lifecycleScope.launch {
                    lifecycle.withStarted {
                        if (AdUtils.contextValid(v.context)) {
                            // A null or missing output file counts as failure.
                            if (file != null && file.exists()) {
                                // Share taps read this field, so they do nothing until the merge
                                // succeeds.
                                resultFile = file
                                showResult(file)
                                Log.d("combineMediaAndAudio_", "onViewCreated: ${file.absolutePath} ")
                            } else {
                                binding.progress.txtProgress.setText(R.string.es_process_error_video)
                                binding.progress.progressAnim.isVisible = false
                                binding.progress.btnTryAgain.isVisible = true
                            }
                        }
                    }
                }
            })

        // The fragment is the adapter's click listener, so share taps reach onItemClick.
        binding.rvShare.adapter = ShareAdapter(this)
        binding.btnVoice.setOnClickListener { implementVoiceSelection() }
        binding.progress.btnTryAgain.setOnClickListener {
            // Retry leaves the screen instead of running the merge again.
            activity?.onBackPressed()
        }
    }

    private fun showResult(file: File?) {
        binding.layProcess.isVisible = false
        binding.layResult.isVisible = true
        // Selected means sound on, which matches the full volume of the new player.
        binding.btnVoice.isSelected = true
        // The default hideController of true lets the controls auto-show.
        initializePlayer(file?.absolutePath)
    }

    override fun onItemClick(item: ShareApps, i: Int) {
        implementShare(item, resultFile)
    }
}
