/*
 * Runs FFmpegKit jobs that trim a video or an audio file, or combine a still image or a video with
 * an audio track, and writes each result into the app cache. Each public job builds a command
 * string with quoted paths and deletes any old file at its fixed output name. It then passes the
 * command, the output file and an expected length in milliseconds to startFilter. startFilter
 * turns FFmpeg statistics into percentage text for onProcess and, once the async session ends,
 * hands onReady the output file on success or null otherwise. getMediaDuration supplies lengths
 * and falls back to two seconds.
 */
package com.valvimex.helpers

import android.content.Context
import android.media.MediaMetadataRetriever
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import com.valvimex.R
import com.valvimex.model.FileType
import com.github.lanvotor.utils.AdUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

object FfmpegHelper {

    fun trimVideo(
        context: Context?,
        leftProgressMs: Long,
        rightProgressMs: Long,
        file: File,
        onProcess: (String) -> Unit,
        onReady: (File?) -> Unit
    ) {

        // When AdUtils.contextValid rejects the context, the method returns without calling either
        // callback.
        if (!AdUtils.contextValid(context)) return

        val mContext = context!!

        val cacheDirectory = FileHelper.getCacheDirectory(mContext, "Temp")
        val commandArgs: String

        //output file
        val output = File(cacheDirectory, "trimmed_${file.name}")
        if (output.exists()) output.delete()

        val startMs = leftProgressMs
        val endMs = rightProgressMs

        // Progress is measured against the selected span, e.g. 10000 to 25000 ms gives 15000 ms.
        val durationMs = endMs - startMs

        val startSeconds = formatTimestamp(startMs)
        val endSeconds = formatTimestamp(endMs)

        // Seek times are whole seconds from formatTimestamp, and the video is re-encoded with the
        // mpeg4 codec rather than copied.
        commandArgs = "-ss $startSeconds -to $endSeconds -i \"${file.absolutePath}\" -c:v mpeg4 \"${output.absolutePath}\""

        startFilter(durationMs, mContext, onProcess, commandArgs, onReady, output)
    }

    fun trimAudioFile(
        context: Context?,
        audioFile: File,
        timeLeft: Long,
        timeRight: Long,
        onProcess: (String) -> Unit,
        onReady: (File?) -> Unit
    ) {
        if (!AdUtils.contextValid(context)) return

        val mContext = context!!

        val rightSide = formatTimestamp(timeRight)
        val leftSide = formatTimestamp(timeLeft)
        // Progress here is measured against the whole source file's length, not the trimmed span.
        val durationMs = getMediaDuration(audioFile.absolutePath)

        val cacheDirectory = FileHelper.getCacheDirectory(mContext)

        val outputSuffix = audioFile.name.substring(audioFile.name.lastIndexOf(".") + 1)
        // The text after the last dot is replaced with mp3, e.g. song.wav becomes song.mp3; with
        // no dot, substring(0) is the whole name, which becomes just mp3.
        val outputNameWithAppropriateSuffix = audioFile.name.replace(outputSuffix, "mp3")

        val output = File(cacheDirectory, "trimmed_$outputNameWithAppropriateSuffix")
        if (output.exists()) output.delete()

        val commandArgs =
            "-ss $leftSide -to $rightSide -i \"${audioFile.absolutePath}\" -preset veryfast \"${output.absolutePath}\""
        startFilter(
            durationMs = durationMs,
            context = mContext,
            onProcess = onProcess,
            command = commandArgs,
            onReady = onReady,
            output = output
        )
    }

    fun combineMediaAndAudio(
        context: Context?,
        videoOrImageFilePath: String,
        audioFile: String,
        fileType: FileType,
        onProcess: (String) -> Unit,
        onReady: (File?) -> Unit
    ) {

        val cacheDirectory = FileHelper.getCacheDirectory(context!!)
        val outputFile = File(cacheDirectory, "output.mp4")
        if (outputFile.exists()) outputFile.delete()

        //setup command
        val command = buildString {

            // The image input is looped as an endless video stream, and -shortest below ends the
            // output when the audio ends.
            append("-loop 1 -i \"").append(videoOrImageFilePath).append('"')
            append(" -i \"").append(audioFile).append('"')
            append(" -c:v libx264 -tune stillimage -c:a aac -b:a 192k")// 192kb/s is good audio quality
            // scale to a width of 720 and keep the aspect ratio with an even height
            append(" -filter:v \"scale=720:-2\"")
            append(" -pix_fmt yuv420p -shortest \"").append(outputFile.absolutePath).append('"')

        }

        //get video time
        val videoTime = if (fileType == FileType.VIDEO) {
            // Only the non-image command uses this time: a VIDEO takes its own length, and any
            // other type takes the audio's length.
            getMediaDuration(videoOrImageFilePath)
        } else {
            getMediaDuration(audioFile)
        }

        val time = TimeUnit.MILLISECONDS.toSeconds(videoTime)
        // IMAGE inputs get the loop-and-encode command built above. Every other type gets this
        // one, which copies the video stream, maps audio from the second input and cuts at whole
        // seconds, e.g. 12999 ms gives -t 12.
        val commandByFileType =
            "-i \"$videoOrImageFilePath\" -i \"$audioFile\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -t $time \"${outputFile.absolutePath}\""

        //start ffmpeg command
        startFilter(
            durationMs = getMediaDuration(audioFile),
            context = context,
            onProcess = onProcess,
            command = if (fileType == FileType.IMAGE) command else commandByFileType,
            onReady = onReady,
            output = outputFile
        )
    }


    private fun formatTimestamp(ms: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(ms)
        // Milliseconds below a second are dropped, e.g. 3725000 ms becomes 01:02:05.
        return String.format(
            Locale.ENGLISH, "%02d:%02d:%02d",
            totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60
        )
    }

    private fun startFilter(
        durationMs: Long,
        context: Context,
        onProcess: (String) -> Unit,
        command: String,
        onReady: (File?) -> Unit,
        output: File
    ) {

        // Holds the last percentage sent, captured by the statistics listener so that onProcess
        // fires only when the whole-number percentage changes. The listener is registered on
        // FFmpegKitConfig rather than on the session started below.
        var lastPatch = 0L

        //listen statics
        FFmpegKitConfig.enableStatisticsCallback { statistics: Statistics ->

            //current time in milliseconds completed
            val time = statistics.time

            //set progress
            if (time > 0) {

                //Calculate the percentage
                //we use long it will be easier to compare
                val percent = (time * 100) / (durationMs)

                //set progress to text
                if (lastPatch != percent) {

                    lastPatch = percent

                    //cannot more than one hundred
                    val percentString = when {
                        // Percentages come from integer division, e.g. 4500 ms done of 9000 ms
                        // gives %50; a value over 100 is shown as %100.
                        percent > 100 -> "%100"
                        else -> "%$percent"
                    }

                    //set text cropping
                    val title = context.getString(R.string.cropping, percentString)
                    onProcess.invoke(title)
                }

            }
        }

        //start ffmpeg filter
        FFmpegKit.executeAsync(command) { session ->
            //on complete
            if (ReturnCode.isSuccess(session.returnCode)) {
                // onReady runs from FFmpegKit's asynchronous completion callback, not on the
                // caller's thread.
                onReady.invoke(output)
            } else {
                // Any non-success return code, cancellation included, yields null.
                onReady.invoke(null)
            }
        }
    }


    /**
     * Reads the duration in milliseconds through MediaMetadataRetriever. A null or missing path,
     * absent metadata or any exception gives the 2000 ms default.
     */
    fun getMediaDuration(path: String?): Long {

        val defaultAudioDuration = TimeUnit.SECONDS.toMillis(2)
        return if (path != null && File(path).exists()) {

            val duration: String?
            val retriever = MediaMetadataRetriever()
            try {

                //set file
                retriever.setDataSource(path)

                //get duration
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                //to long
                duration?.toLong() ?: defaultAudioDuration

            } catch (e: Exception) {
                e.printStackTrace()
                defaultAudioDuration
            } finally {
                // Released in finally, so the retriever is freed on both the success and the
                // exception path.
                retriever.release()
            }
        } else {
            defaultAudioDuration
        }

    }


}
