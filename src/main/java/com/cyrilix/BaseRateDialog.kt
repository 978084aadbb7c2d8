/*
 * Base dialog for an app-rating prompt. The show overloads use RatePref state to decide whether to
 * display it, and subclasses settle the outcome through the protected action methods. The chosen
 * stars are held in finalRate and reported to the RateListener, where -1 means nothing was rated.
 * A rating of 4 or more opens the Play Store, and the dialog then listens for application
 * lifecycle callbacks so that the next resume reports the rating with fromStore true.
 */
package com.cyrilix

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyrilix.callbacks.RateListener
import com.cyrilix.util.RatePref

@Suppress("UNUSED")
internal abstract class BaseRateDialog : DialogFragment(), Application.ActivityLifecycleCallbacks {
    private var finalRate = 0f
    private lateinit var ratePref: RatePref
    private var listener: RateListener? = null
    private var dimAmount = 0.4F
    /**
     * True only for non-forced shows. It gates saving the last rate, so a forced show never
     * changes whether later non-forced shows are skipped.
     */
    private var updateDialogStatus = false
    private val clickMap = HashMap<String, Int>()

    protected fun setFinalRate(finalRate: Float) {
        this.finalRate = finalRate
    }

    fun setRateListener(listener: RateListener) = this.apply {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ratePref = RatePref.by(requireActivity())
        // Back press and outside taps do not close the dialog; only the action methods dismiss it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        ratePref.saveUserId()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 80% of the screen width, e.g. 1080 px gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setDimAmount(dimAmount)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show(currentActivity: FragmentActivity, force: Boolean) {
        try {
            ratePref = RatePref.by(currentActivity)
            updateDialogStatus = !force
            // Unless forced, a stored last rate at or above RatePref's threshold (4 by default)
            // skips the dialog and reports -1 at once.
            if (!force && ratePref.isAlreadyGoneToStore()) {
                listener?.onRated(-1F, false)
            } else {
                show(currentActivity.supportFragmentManager, tag)
            }
        } catch (exception: NoSuchMethodException) {
            exception.printStackTrace()
        }
    }

    fun show(currentActivity: FragmentActivity) = this.show(currentActivity, false)

    /**
     * Counts calls per key in RatePref's in-memory counters. Example with initial 3, interval 5
     * and no positive helper values: calls 1 and 2 leave the interval count at 1 and are skipped.
     * Call 3 reaches the initial count, resets the interval count to 0 and shows. Calls 4 to 8
     * count 1 to 5, so call 8 shows, and call 13 shows next.
     */
    fun show(currentActivity: FragmentActivity, key: String, initialCase: Int, intervalCase: Int) {
        ratePref = RatePref.by(currentActivity)
        ratePref.saveRateCase(key, initialCase)
        val remoteInitialConfig = ratePref.getRemoteInitial(key, initialCase)
        val remoteIntervalConfig = ratePref.getRemoteInterval(key, intervalCase)
        val ratePrefInitialState = ratePref.getRateCase("${key}_initial")
        val ratePrefIntervalState = ratePref.getRateCase(key)
        // Shown once the initial count is reached, then on every interval-th call
        val initialFlag = remoteInitialConfig == ratePrefInitialState
        val intervalFlag = ratePrefIntervalState.rem(remoteIntervalConfig) == 0
        if (initialFlag || intervalFlag) {
            if (initialFlag) {
                ratePref.resetCase(key)
            }
            // This goes through the non-forced show, so the stored-rate check can still suppress
            // it.
            this.show(
                currentActivity, false
            )
        } else {
            listener?.onRated(-1F, false)
        }
    }

    protected fun onActionCancel() {
        listener?.onRated(-1F, false)
        dismissAllowingStateLoss()
    }

    protected fun onActionRated() {
        listener?.onRated(finalRate, false)
        dismissAllowingStateLoss()
    }

    protected fun onActionRateNow() {
        if (updateDialogStatus) {
            ratePref.saveLastRate(finalRate)
        }
        // Ratings below 4 go to the subclass handler and never open the store.
        if (finalRate < 4f) {
            ratedLessThenMin()
            return
        }
        val appPackageName = activity?.packageName
        if (appPackageName != null) {
            try {
                val uri = Uri.parse("market://details?id=$appPackageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Restricts the market URI to the Play Store app; if no activity handles it, the
                // web page opens instead.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (googlePlayError: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

            // Registered after leaving for the store, so the return into any of the app's
            // activities reports fromStore true.
            activity?.application?.registerActivityLifecycleCallbacks(this)
        }
        dismissAllowingStateLoss()
    }

    abstract fun ratedLessThenMin()

    override fun onActivityResumed(activity: Activity) {
        // Unregisters first so the report fires once per store visit.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        listener?.onRated(finalRate, true)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object
}
