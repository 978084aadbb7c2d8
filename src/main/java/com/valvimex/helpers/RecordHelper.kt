/*
 * Records microphone audio as AAC in an MPEG-4 container into a single cache file, and plays back
 * other audio given as a Uri or a path string. newInstance hands out one process-wide instance.
 * Its recording state and elapsed time are published through LiveData. While a recording runs, a
 * main-looper handler reposts a timer task each second, from startRecording until stopRecording.
 * Recording and playback use separate objects and share no state beyond the context.
 */
package com.valvimex.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.valvimex.R
import com.valvimex.utils.BinderHelper
import com.valvimex.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RecordHelper(private val context: Context){

    companion object {

        private var helper: RecordHelper? = null

        /**
         * Synchronized so that concurrent first calls build only one instance; the first call's
         * context is kept and later contexts are ignored.
         */
        @Synchronized
        fun newInstance(context: Context): RecordHelper {
            helper = helper ?: RecordHelper(context)
            return helper!!
        }

    }

    private var recorder: MediaRecorder? = null
    private val audioFile = File(FileHelper.getCacheDirectory(context),"es_temp_audio.mp3")
    private var recording = false
    private var startCaptureTime = 0L
    private val checkAudioRecordingSupported: Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)

    init {
        // A file left from an earlier run is removed, so getSavedAudioFile returns null until a
        // new recording exists.
        if(audioFile.exists()){
            audioFile.delete()
        }
    }

    val isRecording = MutableLiveData(RecordState.READY_TO_RECORD)
    val txtDuration = MutableLiveData("00:00:00")

    private var player: MediaPlayer? = MediaPlayer()
    private var playingUri: Uri? = null

    fun startStopRecording() {
        if (recording) {
            stopRecording()
        } else {
            startRecording()
        }
    }

    fun startStopPlaying(path: Any) {
        val uri: Uri = Uri.parse(path.toString())
        // Calling twice with the same path toggles playback off. A different path stops the
        // current sound and starts the new one on a fresh player.
        if (playingUri == uri) {
            stopPlaying()
        } else {
            if (player?.isPlaying == true) {
                stopPlaying()
            }
            playingUri = uri
            player?.release()
            player = MediaPlayer()
            try {
                if (path is Uri) {
                    player?.setDataSource(context, path)
                } else if (path is String) {
                    player?.setDataSource(path)
                }
                player?.setOnPreparedListener {
                    it.start()
                }
                player?.prepareAsync()
            } catch (e: IOException) {
                e.printStackTrace()
                playingUri = null
            }
        }
    }

    fun stopPlaying() {
        player?.stop()
        playingUri = null
    }

    fun startRecording() {
        // Shared failure path: sets the state to RECORDING_STOP, clears the flag and shows the
        // error toast.
        val errored = Runnable {
            isRecording.value = RecordState.RECORDING_STOP
            recording = false
            Utils.toast(context, R.string.utils_error)
        }

        if (!checkAudioRecordingSupported) {
            errored.run()
            return
        }

        try {
            if (audioFile.exists()) {
                audioFile.delete()
            }

            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else MediaRecorder()
            recorder?.let {
                // MediaRecorder needs the source, output format and encoder set in this order
                // before prepare and start.
                it.setAudioSource(MediaRecorder.AudioSource.MIC)
                it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                it.setOutputFile(FileOutputStream(audioFile).fd)
                it.setAudioSamplingRate(44100)
                it.setAudioEncodingBitRate(192000)
                it.prepare()
                it.start()
            }

            isRecording.value = RecordState.RECORDING
            recording = true
            startCaptureTime = System.currentTimeMillis()
            handler.post(runnable)
        } catch (e: Exception) {
            // The recorder is dropped so that stopRecording and destroy do not act on a
            // half-configured instance.
            recorder?.release()
            recorder = null
            errored.run()
        }
    }

    fun stopRecording() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                audioFile.delete()
            }
            // reset returns the recorder to idle; it is then released, and a new one is built on the
            // next start.
            it.reset()
            it.release()
        }
        recorder = null
        isRecording.value = RecordState.RECORDING_STOP
        recording = false
        handler.removeCallbacks(runnable)
    }

    fun destroy() {
        handler.removeCallbacks(runnable)
        recorder?.release()
        recorder = null
        player?.release()
        player = null
    }

    private val handler = Handler(Looper.getMainLooper())

    // Updates the elapsed recording time once per second
    private val runnable = object : Runnable {
        override fun run() {
            val current = System.currentTimeMillis()
            // With startCaptureTime 10000 and current 75000, for example, 65000 milliseconds are
            // formatted. The task reposts itself until removeCallbacks runs in stopRecording or
            // destroy.
            txtDuration.value = BinderHelper.formatTime(current - startCaptureTime)
            handler.postDelayed(this, 1000)
        }
    }

    fun getSavedAudioFile(): File?{
        return if(audioFile.exists()){
            audioFile
        }else{
            null
        }
    }

    enum class RecordState { RECORDING, READY_TO_RECORD, RECORDING_STOP }

}
