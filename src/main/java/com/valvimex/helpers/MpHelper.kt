/*
 * Plays one audio file at a time through a MediaPlayer and drives a bar-style WaveView from that
 * player's audio session. The constructor styles the view and registers it with a WaveEngine.
 * initPlayer then replaces any earlier player, and onPrepared binds the engine to the new session
 * and switches it on. The completion and seek callbacks keep playback looping, using the last
 * seekTo target to pick the path. After destroy, start and pause do nothing until initPlayer
 * builds a new player.
 */
package com.valvimex.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import com.valvimex.R
import com.valvimex.utils.Utils
import com.microdevrj.waves_visualizer.logic.WaveEngine
import com.microdevrj.waves_visualizer.rendering.BarCustomize
import com.microdevrj.waves_visualizer.rendering.WaveView

class MpHelper(private val context: Context?, private val waveView: WaveView) : 
    MediaPlayer.OnPreparedListener, 
    MediaPlayer.OnCompletionListener, 
    MediaPlayer.OnSeekCompleteListener {

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var waveEngine: WaveEngine

    /**
     * Last position passed to seekTo, in milliseconds, read by onCompletion; it stays 0 when no
     * seek was made.
     */
    private var where = 0

    init {
        waveEngine = WaveEngine(0, 1)
        this.customizeWaveViewOne()
        waveEngine.add(0, waveView)
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnSeekCompleteListener(this)
    }

    fun initPlayer(filePath: String) {
        try {
            // Releasing first frees the native resources of the earlier file before a fresh player
            // is built for the new one.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setOnPreparedListener(this)
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.setOnSeekCompleteListener(this)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (_: Exception) {
            Utils.toast(context, R.string.utils_error)
        }
    }

    fun duration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    fun currentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    fun start() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer?.start()
        }
    }

    fun pause() {
        if (mediaPlayer == null) return
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
        }
    }

    fun destroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun seekTo(where: Int) {
        this.where = where
        mediaPlayer?.seekTo(where)
    }

    private fun customizeWaveViewOne() {
        // The cast throws ClassCastException if the renderer's customization is not a
        // BarCustomize.
        val barCustomize = waveView.renderer.customize as BarCustomize
        barCustomize.style = Paint.Style.STROKE
        barCustomize.color = Color.BLACK
        barCustomize.align = BarCustomize.Align.CENTER
        barCustomize.spacing = 10f
        barCustomize.width = 12f
        barCustomize.height = 500f
        waveView.renderer.updateCustomize()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        waveEngine.with(mediaPlayer!!.audioSessionId)
        mediaPlayer.start()
        waveEngine.active(mediaPlayer.isPlaying)
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        // When where is 0, the player seeks back to the start and onSeekComplete then restarts it;
        // otherwise playback restarts directly.
        if (where == 0) {
            mediaPlayer?.seekTo(where)
        } else {
            mediaPlayer?.start()
        }
    }

    override fun onSeekComplete(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.pause()
        mediaPlayer?.start()
    }

}
