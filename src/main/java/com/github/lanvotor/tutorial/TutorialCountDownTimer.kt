/*
 * Counts down once per second while the tutorial waits for an interstitial response. It shows the
 * seconds left on the next button and marks the activity timed out when time runs out or a
 * response arrives.
 */
package com.github.lanvotor.tutorial

import android.os.CountDownTimer
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import java.util.concurrent.TimeUnit

class TutorialCountDownTimer(
    millisInFuture: Long,
    private val activity: ZaltetorBaseTutorialActivity<*>,
    private val intersEnabled: Boolean,
    private val tutorialAdapter: TutorialBaseAdapter
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (!AdUtils.contextValid(activity)) return
        // A missing or disabled interstitial counts as an answer, so this same tick finishes the
        // countdown at once.
        if (activity.tutorialInters == null || !intersEnabled) {
            activity.hasResponse = true
        }
        if (activity.hasResponse) {
            onFinish()
            cancel()
        } else {
            val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
            // Seconds show only on the last page with dialog type O; for example, 4500 ms left
            // shows 4.
            if (tutorialAdapter.count - 1 == activity.getPager().currentItem) {
                if (activity.getDialogType() === ZaltetorBaseTutorialActivity.DialogType.O) activity.getNextButton().text = sec
            }
            Logy.V("tutorial timeout countdown : $sec", "Tutorial")
        }
    }

    override fun onFinish() {
        if (!AdUtils.contextValid(activity)) return
        activity.isTimeout = true; activity.updateNextButton()
        Logy.E("tutorial timeout countdown finished", "Tutorial")
    }

}
