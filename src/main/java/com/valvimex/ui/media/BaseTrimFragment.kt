/*
 * Base fragment for trimming audio or video on an AXVideoTimelineView; subclasses supply the
 * timeline, the file path, the two labels and the media controls (duration, position, seek,
 * pause). onViewCreated loads the file into the timeline, registers this fragment as its listener
 * and starts a main-thread runnable that loops playback inside the selected range. The same
 * conversion appears in the runnable, croppedArea and updateProgress: leftProgress is a fraction
 * of mediaDuration() and turns into a start in milliseconds, then croppedDuration is added to get
 * the end. The loop is cancelled in onDestroyView and onDestroy, and playback is paused in onStop.
 */
package com.valvimex.ui.media

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.aghajari.axvideotimelineview.AXTimelineViewListener
import com.aghajari.axvideotimelineview.AXVideoTimelineView
import com.valvimex.R
import com.valvimex.ui.BaseFragment
import com.valvimex.utils.Utils
import com.github.lanvotor.utils.AdUtils

import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

abstract class BaseTrimFragment<T : ViewDataBinding>(contentLayoutId: Int) : BaseFragment<T>(contentLayoutId), AXTimelineViewListener {

    /**
     * Bound to the main looper, so the runnable runs on the UI thread and can seek the player
     * safely.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    // Loops playback back to the crop start once it reaches the crop end
    private val runnable = object : Runnable {
        override fun run() {
            if (AdUtils.contextValid(this@BaseTrimFragment.activity) && AdUtils.contextValid(this@BaseTrimFragment)){
                // Example: leftProgress 0.25 with an 8000 ms duration gives start 2000; a
                // croppedDuration of 3000 gives end 5000, so playback jumps back once the position
                // reaches 4700.
                val start = (timeline.leftProgress * mediaDuration()).toLong()
                val end = start + timeline.croppedDuration
                if (end.toInt() - currentPosition() <= 300) {
                    Log.d("TrimFragment_", "runnable -> start again")
                    seekTo(start.toInt())
                }
                // The runnable re-posts only while both checks pass; once either fails, the loop
                // stops on its own.
                mHandler.postDelayed(this, 300)
            }
        }
    }

    protected abstract fun mediaDuration(): Long

    protected abstract fun currentPosition(): Int

    protected abstract fun pauseMedia()

    protected abstract fun seekTo(leftBounds: Int)

    protected abstract val timeline: AXVideoTimelineView

    protected abstract val filePath: String

    protected abstract val txtDifference: TextView

    protected abstract val txtDuration: TextView

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        // Removed before super so no further tick is posted after the view goes away.
        mHandler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    /**
     * Returns the selection as (startMs, endMs); if the selection is invalid it shows a toast and
     * returns (0, 0) instead.
     */
    protected fun croppedArea(): Pair<Long, Long> {
        val start = (timeline.leftProgress * mediaDuration()).toLong()
        var end = start + timeline.croppedDuration
        // start plus croppedDuration can run past the media's end, so end is clamped to the
        // duration.
        if (end > mediaDuration())
            end = mediaDuration()
        if (invalidCroppedArea(start, end)) {
            Utils.toast(activity, R.string.es_crop_error)
            return Pair(0L, 0L)
        }
        return Pair(start, end)
    }

    private fun invalidCroppedArea(
        start: Long,
        end: Long
    ): Boolean {
        // toSeconds truncates, so a 999 ms selection counts as 0 s and is rejected; at least 1000
        // ms is needed.
        val isLessThanOneSec = (TimeUnit.MILLISECONDS.toSeconds(end - start) < 1)
        val isOutsideMedia = !(start <= mediaDuration() && end <= mediaDuration())
        return start > end || isOutsideMedia || isLessThanOneSec
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeline.setVideoPath(filePath)
        timeline.setListener(this)
        mHandler.post(runnable)
    }

    override fun onPlayProgressChanged(progress: Float) {
    }

    override fun onDraggingStateChanged(dragging: Boolean) {
    }

    private fun updateProgress() {
        val start = (timeline.leftProgress * mediaDuration()).toLong()
        val end = start + timeline.croppedDuration
        // Also truncated, so 2999 ms shows as 2.
        val sec = TimeUnit.MILLISECONDS.toSeconds(timeline.croppedDuration)
        val outputPattern = "mm:ss.SSS"
        val outputFormat = SimpleDateFormat(outputPattern)
        // Using UTC makes the millisecond offset format as elapsed time with no local-zone shift;
        // for example, 65500 prints as 01:05.500.
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")
        txtDifference.text = getString(R.string.es_sec, sec.toString())
        txtDuration.text = String.format(
                "${outputFormat.format(start)} - ${outputFormat.format(end)}")
        // Moving either handle seeks back to the left bound, so the preview restarts from the new
        // start.
        seekTo(start.toInt())
    }

    override fun onLeftProgressChanged(progress: Float) {
        updateProgress()
    }

    override fun onRightProgressChanged(progress: Float) {
        updateProgress()
    }

    override fun onDurationChanged(duration: Long) {
    }

    override fun onStop() {
        super.onStop()
        // Pauses media when the fragment stops.
        pauseMedia()
    }

}
