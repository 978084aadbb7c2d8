/*
 * Lets the user play an audio file, choose a range on a timeline, trim it with FFmpeg and open the
 * result screen. Playback comes from an MpHelper that is created only once RECORD_AUDIO is
 * granted. BaseTrimFragment drives the timeline through the duration, position, seek, pause and
 * view overrides at the bottom. Done pauses playback and shows an interstitial. Its callback then
 * either re-enables the button for an empty range, or releases the player and starts the trim,
 * whose progress and completion are posted back through lifecycleScope. onResume, onStop and
 * onDestroy start, pause and release the same player.
 */
package com.valvimex.ui.audio

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.aghajari.axvideotimelineview.AXVideoTimelineView
import com.valvimex.EmojiSoundsActivity
import com.valvimex.R
import com.valvimex.databinding.EsFragmentAudioTrimBinding
import com.valvimex.helpers.FfmpegHelper
import com.valvimex.helpers.MpHelper
import com.valvimex.ui.media.BaseTrimFragment
import com.github.lanvotor.utils.AdUtils
import com.utils.PermissionUtil
import kotlinx.coroutines.launch
import java.io.File

class AudioTrimFragment : BaseTrimFragment<EsFragmentAudioTrimBinding>
    (R.layout.es_fragment_audio_trim) {

    private val args by navArgs<AudioTrimFragmentArgs>()

    private var mpHelper: MpHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player and file name are set up only inside the permission callback, so until it
        // runs mpHelper stays null and the playback overrides below return 0 or do nothing.
        PermissionUtil.checkPermission(activity,
            { if (AdUtils.contextValid(binding.root.context)) {
                (activity as? EmojiSoundsActivity)?.showOnResumeAdCase(false)
                mpHelper = MpHelper(activity, binding.waveView).apply {
                    initPlayer(args.audioFilePath)
                }
                binding.txtName.text = args.fileName
            } }, Manifest.permission.RECORD_AUDIO)

        binding.btnDone.setOnClickListener { clickedView ->
            mpHelper?.pause()
            // Playback is paused before the interstitial and resumed in its completion callback,
            // which is also where the trim begins.
            emojiSoundsActivity?.showInters {
                mpHelper?.start()
                binding.mProgress.visibility = View.VISIBLE
                binding.btnDone.isEnabled = false
                // croppedArea comes from BaseTrimFragment, and its first and second values are
                // passed to trimAudioFile as the trim bounds.
                val cropRange = croppedArea()
                // An empty range means there is nothing to trim
                if (cropRange.first == 0L && cropRange.second == 0L) {
                    binding.mProgress.visibility = View.GONE
                    binding.btnDone.isEnabled = true
                } else {
                    // The player is released before FFmpeg reads the same source file.
                    mpHelper?.destroy()
                    FfmpegHelper.trimAudioFile(
                        clickedView.context, File(args.audioFilePath),
                        cropRange.first, cropRange.second, { progress ->
                            lifecycleScope.launch {
                                if (AdUtils.contextValid(view.context)) {
                                    binding.progress.txtProgress.text = progress
                                }
                            }
                        }, { absPath ->
                            lifecycleScope.launch {
                                if (!AdUtils.contextValid(view.context)) return@launch
                                // A null result means the trim failed: the error text replaces the
                                // progress, the animation hides, and Try Again appears, which,
                                // like Retake, only navigates back.
                                if (absPath != null) {
                                    val overWritePermission = R.id.audioTrimFragment
                                    val action = AudioTrimFragmentDirections
                                        .actionAudioTrimFragmentToResultFragment(
                                            absPath.absolutePath, args.croppedMediaPath,
                                            args.fileType)
                                    navigate(overWritePermission, action)
                                } else {
                                    binding.progress.txtProgress.setText(R.string.es_process_error_audio)
                                    binding.progress.progressAnim.visibility = View.GONE
                                    binding.progress.btnTryAgain.visibility = View.VISIBLE
                                }
                            }
                        })
                }
            }
        }
        binding.btnRetake.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.progress.btnTryAgain.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mpHelper?.start()
    }

    override fun onStop() {
        super.onStop()
        mpHelper?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mpHelper?.destroy()
    }

    /**
     * Falls back to 0 while no player exists; the duration is widened to Long for the base class.
     */
    override fun mediaDuration() = mpHelper?.duration()?.toLong() ?: 0L

    override fun currentPosition() = mpHelper?.currentPosition() ?: 0

    override fun seekTo(position: Int) {
        mpHelper?.seekTo(position)
    }

    override fun pauseMedia() {
        mpHelper?.pause()
    }

    /**
     * These four overrides give BaseTrimFragment the widgets and source path it works on.
     */
    override val txtDuration: TextView get() = binding.txtDuration

    override val txtDifference: TextView get() = binding.txtDiff

    override val timeline: AXVideoTimelineView get() = binding.timeLine

    override val filePath: String get() = args.audioFilePath
}
