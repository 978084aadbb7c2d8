/*
 * Plays the video named in the navigation arguments in an ExoPlayer and trims it with ffmpeg. The
 * overridden properties and playback methods at the bottom hand the timeline view, text views,
 * file path and player controls to the base trim fragment. Tapping Done reads the cropped range,
 * pauses playback and starts the trim. Progress text is updated while it runs, and the result
 * either opens the audio screen with the trimmed file or shows an error with a retry button. The
 * player is created in onViewCreated and released in onDestroyView.
 */
package com.valvimex.ui.media

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import com.aghajari.axvideotimelineview.AXVideoTimelineView
import com.valvimex.R
import com.valvimex.databinding.EsFragmentTrimBinding
import com.valvimex.helpers.FfmpegHelper
import com.valvimex.model.FileType
import com.github.lanvotor.utils.AdUtils
import java.io.File
import kotlinx.coroutines.launch

class TrimFragment : BaseTrimFragment<EsFragmentTrimBinding>(R.layout.es_fragment_trim),
    MediaPlayer.OnSeekCompleteListener {

    private val args: TrimFragmentArgs by navArgs()

    private var player: ExoPlayer? = null

    /**
     * start is a position in milliseconds. If the activity is not valid, no player is built and
     * player stays null, so every player-backed override below falls back to 0 or does nothing.
     */
    private fun initializePlayer(start : Int = 0) {
        if (!AdUtils.contextValid(activity)) return
        player = ExoPlayer.Builder(activity!!)
            .build()
            .also { exoPlayer ->
                binding.mVideo.player = exoPlayer
                binding.mVideo.controllerShowTimeoutMs = 1500
                val mediaItem = MediaItem.fromUri(args.filePath)
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.seekTo(start.toLong())//set start seek
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializePlayer()
        binding.btnDone.setOnClickListener {
            implementFilter()
        }

        binding.btnRetake.setOnClickListener {
            emojiSoundsActivity?.onBackPressed()
        }
    }

    /**
     * Nulling the player after release makes later calls to the overrides return 0 or do nothing
     * instead of touching a released player.
     */
    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    private fun implementFilter(){
        binding.mProgress.visibility = View.VISIBLE
        binding.btnDone.isEnabled = false
        // times holds the start and end of the selection in milliseconds; when both are 0 no trim
        // runs and the button is enabled again.
        val times = croppedArea()
        if(times.first == 0L && times.second == 0L){
            binding.mProgress.visibility = View.GONE
            binding.btnDone.isEnabled = true
        }else{
            pauseMedia()
            FfmpegHelper.trimVideo(
                context = activity,
                leftProgressMs = times.first,
                rightProgressMs = times.second,
                file = File(args.filePath),
                onProcess = { currentTask ->
                    lifecycleScope.launch {
                        // Progress callbacks can arrive after the view is gone, so the update is
                        // skipped then.
                        if (!AdUtils.contextValid(this@TrimFragment.view?.context)) return@launch
                        binding.progress.txtProgress.text = currentTask
                    }
                },
                onReady = { file ->
                    lifecycleScope.launch {
                        if (!AdUtils.contextValid(this@TrimFragment)) return@launch
                        // A null file means the trim failed, so the progress animation is hidden
                        // and the retry button is shown.
                        if (file == null){
                            binding.progress.txtProgress.setText(R.string.es_process_error_video)
                            binding.progress.progressAnim.visibility = View.GONE
                            binding.progress.btnTryAgain.visibility = View.VISIBLE
                        } else {
                            navigate(R.id.trimFragment, TrimFragmentDirections.
                            actionTrimFragmentToAudioFragment(file.absolutePath, FileType.VIDEO))
                        }
                    }
                }
            )
            // This listener is set again on every Done press, and it goes back rather than running
            // the trim again.
            binding.progress.btnTryAgain.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Pausing and starting again resumes playback from the position that was just sought.
     */
    override fun onSeekComplete(mp: MediaPlayer?) {
        mp?.pause()
        mp?.start()
    }

    override val txtDifference: TextView
        get() = binding.txtDifference

    override val txtDuration: TextView
        get() = binding.txtDuration

    override val timeline: AXVideoTimelineView
        get() = binding.timeLine

    override val filePath: String
        get() = args.filePath

    override fun mediaDuration(): Long = player?.duration ?: 0

    override fun currentPosition(): Int = player?.currentPosition?.toInt() ?: 0

    /**
     * Playing right after the seek makes playback continue from the new point even if it was
     * paused.
     */
    override fun seekTo(seek: Int) {
        player?.seekTo(seek.toLong())
        player?.play()
    }

    override fun pauseMedia() {
        player?.pause()
    }
}
