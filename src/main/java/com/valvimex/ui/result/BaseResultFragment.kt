/*
 * Base for result screens: subclasses supply the player view and mute button, then call
 * initializePlayer to play a file and implementShare to send or save it. One ExoPlayer is kept at
 * a time. initializePlayer releases any earlier player before building a new one, onResume and
 * onStop resume and pause it, and onDestroyView releases and clears it.
 */
package com.valvimex.ui.result

import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.valvimex.R
import com.valvimex.model.ShareApps
import com.valvimex.ui.BaseFragment
import com.github.lanvotor.utils.AdUtils
import com.utils.UTFileUtils
import com.utils.UTShareUtils
import java.io.File

abstract class BaseResultFragment<T : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseFragment<T>(layoutId) {

    protected abstract val btnVoice: ImageView

    protected abstract val video: PlayerView

    private var player: ExoPlayer? = null

    protected fun implementShare(item: ShareApps, file: File?) {
        // A null file, such as before any result exists, or an activity that fails
        // AdUtils.contextValid, makes the call do nothing.
        if (AdUtils.contextValid(activity) && file != null) {
            when (item) {
                ShareApps.WHATSAPP, ShareApps.FACEBOOK, ShareApps.INSTAGRAM -> {
                    // The three social targets pass item.pn to shareFile, while MORE calls it
                    // without that argument.
                    UTShareUtils.shareFile(requireActivity(), file.absolutePath, item.pn)
                }

                ShareApps.SAVE -> {
                    // A millisecond timestamp keeps repeated saves from sharing a name.
                    val fileName = "${getString(R.string.app_name)}_${System.currentTimeMillis()}.mp4"
                    UTFileUtils.copyVideoFileToGallery(requireActivity(), file.absolutePath, getString(R.string.app_name), fileName)
                    emojiSoundsActivity?.showInters()
                }

                ShareApps.MORE -> {
                    UTShareUtils.shareFile(requireActivity(), file.absolutePath)
                }

                else -> {}
            }
        }
    }


    // A selected voice button means sound is on; clicking it toggles mute.
    protected fun implementVoiceSelection() {
        if (btnVoice.isSelected) {
            player?.volume = 0f
        } else {
            player?.volume = 1f
        }
        // The button flips even when no player exists yet.
        btnVoice.isSelected = !btnVoice.isSelected
    }

    protected fun initializePlayer(path: String?, hideController: Boolean = true) {
        if (AdUtils.contextValid(activity) && path != null) {
            // Releasing first means a repeat call doesn't leave the previous player running.
            this.player?.release()
            val player = ExoPlayer.Builder(activity!!).build()
            video.player = player
            video.controllerShowTimeoutMs = 1500
            // With hideController false the controls don't auto-show, and the listener below also
            // hides them once playback is ready.
            video.controllerAutoShow = hideController
            val mediaItem = MediaItem.fromUri(path)
            if (!hideController) {
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_READY) {
                            video.hideController()
                        }
                    }
                })
            }
            player.setMediaItem(mediaItem)
            player.prepare()
            // Playback begins as soon as preparation finishes.
            player.playWhenReady = true
            this.player = player
        }
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroyView() {
        // Nulling the field after release makes onResume and onStop skip the player until a
        // recreated view builds a new one.
        player?.release()
        player = null
        super.onDestroyView()
    }
}
