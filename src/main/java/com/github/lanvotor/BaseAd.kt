/*
 * Provides shared plumbing for ad classes: construction hooks lifecycle callbacks into the
 * application so subclass hooks adResume, adPause, adStop and adDestroy fire, and the callbacks
 * remove themselves when the tracked activity is destroyed. Ad unit ids and enable flags come from
 * zaltetorHelper config lookups, and debug mode swaps in test ids. setPlaceHolder builds a sized
 * container whose height depends on ad type and screen height, and may fill it with a shimmer
 * chosen by the "placeholder_type" config value. sendAdEvent reports time since
 * startedTimeLoading, which is set at construction unless a subclass reassigns it.
 */
package com.github.lanvotor

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.model.AdType
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.AdUtils.AdErrors
import com.github.lanvotor.utils.Logy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

abstract class BaseAd(protected var activity: Activity) {
    protected val debugMode = AdUtils.debugMode(activity)
    protected val TAG = "ZALTETOR_"
    protected val zaltetorHelper: ZalteTorHelper = ZalteTorHelper.instance(activity)
    protected var startedTimeLoading = System.currentTimeMillis()

    protected abstract fun adImpression(impressionCpm: Double)

    /**
     * Resume, pause and stop are forwarded for every activity in the application, not only the
     * tracked one; only destruction is filtered to [activity], after which the callbacks
     * unregister themselves.
     */
    protected val adLifeCyle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

        override fun onActivityStarted(p0: Activity) {}

        override fun onActivityResumed(p0: Activity) {
            adResume(p0)
        }

        override fun onActivityPaused(p0: Activity) {
            adPause(p0)
        }

        override fun onActivityStopped(p0: Activity) {
            adStop(p0)
        }

        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}


        override fun onActivityDestroyed(p0: Activity) {
            if (AdUtils.actEquals(activity, p0)) {
                adDestroy(p0)
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * Registers the lifecycle callbacks for [activity].
     * In debug mode the override module must be present.
     */
    init {
        // Removing before adding means this callbacks object is registered only once.
        activity.application.unregisterActivityLifecycleCallbacks(adLifeCyle)
        activity.application.registerActivityLifecycleCallbacks(adLifeCyle)
        // Throwing here means no ad object can be built in debug builds whose abc_overrided string
        // is not exactly "true".
        if (debugMode && activity.getString(R.string.abc_overrided) != "true")
            throw IllegalAccessError("Where is the override-xx module?")
    }

    protected open fun adResume(resumedAct: Activity) {}

    protected open fun adPause(pausedAct: Activity) {}

    protected open fun adStop(stoppedAct: Activity) {}

    protected open fun adDestroy(destroyedAct: Activity) {}

    /**
     * Does nothing if act is already tracked; otherwise the callbacks move to act's application
     * and activity is retargeted, so destroy filtering and placeholder views then use act.
     */
    protected fun reRegisterActivity(act: Activity) {
        if (AdUtils.actEquals(activity, act)) return
        activity.application.unregisterActivityLifecycleCallbacks(adLifeCyle)
        activity = act
        activity.application.registerActivityLifecycleCallbacks(adLifeCyle)
    }

    /**
     * Send time takes to load an ad event with a unique prefix key
     */
    protected fun sendAdEvent(prefix: String): Long {
        // Clamped to 0..120000 ms: 150000 ms logs 120000, a negative span from a clock change logs
        // 0, and 3000 logs 3000; the clamped value is also returned.
        val timeSpent = System.currentTimeMillis() - startedTimeLoading
        val maxTime = TimeUnit.MINUTES.toMillis(2).let {
            if (timeSpent >= it)
                it
            else if (timeSpent < 0)
                0L
            else
                timeSpent
        }

        Firebase.analytics.logEvent(prefix, bundleOf("time2" to maxTime))
        return maxTime
    }

    protected fun setPlaceHolder(
        type: AdType,
        hasLayout: Boolean,
    ): LinearLayout {
        // Height is getInitialHeight in dp converted to pixels, e.g. a BANNER on an 800 dp tall
        // screen gets 90 dp.
        return LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.byleab_placeholder_solid_color
                )
            )
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AdUtils.fromDPtoPX(activity, getInitialHeight(type, hasLayout = hasLayout))
            )
            removeAllViews()
            addShimmerIfNeeded(this)

        }
    }

    private fun addShimmerIfNeeded(
        frameLayout: LinearLayout,
    ) {
        // Empty, "none", "fill" and "layout" are the recognised values.
        val placeHolderType = zaltetorHelper.getString(SHIMMER_EFFECT_KEY)

        // If placeholder type is empty or "none", do not add shimmer
        if (placeHolderType.isEmpty() || placeHolderType == SHIMMER_NONE) return

        // Initialize the shimmer layout
        val shimmerFrameLayout = GrayscaledShimmerFrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val layout = getLayout()
        when {
            // Because this branch is checked first, a null getLayout gives the plain fill for
            // "layout" and for any unknown value, so the base class never inflates a layout.
            placeHolderType == SHIMMER_FILL || layout == null -> {
                // Create a full-size placeholder TextView
                val placeholderView = TextView(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                shimmerFrameLayout.addView(placeholderView)
            }

            placeHolderType == SHIMMER_LAYOUT -> {
                // attachToRoot is false so the view is added through addView, where
                // GrayscaledShimmerFrameLayout grays out its children.
                val inflatedView = LayoutInflater.from(activity).inflate(
                    layout, shimmerFrameLayout, false
                )
                shimmerFrameLayout.addView(inflatedView)
            }

            // Unknown placeholder type: add nothing
            else -> return
        }

        // Add the shimmer layout to the parent frame layout
        frameLayout.addView(shimmerFrameLayout)
    }


    /**
     * Subclasses return a layout resource to mirror their ad in the "layout" shimmer; null falls
     * back to the fill.
     */
    protected open fun getLayout(): Int? {
        return null
    }

    /**
     * Values are dp; NATIVE_XL uses a third of the screen height with integer division, e.g. 800
     * dp gives 266 dp, and BANNER needs strictly more than 720 dp for 90.
     */
    private fun getInitialHeight(type: AdType, hasLayout: Boolean): Float = when (type) {
        AdType.BANNER -> if (getScreenHeight() > 720) 90f else 50f
        AdType.NATIVE_BANNER -> if (hasLayout) 91f else 84f
        AdType.NATIVE_XL -> (getScreenHeight() / 3).toFloat()
        AdType.NATIVE_LARGE -> if (hasLayout) 195f else 190f
        AdType.NATIVE_BANNER_LARGE -> if (hasLayout) 126f else 120f
    }

    private fun getDimenValueAsDP(@DimenRes id: Int): Float {
        val res = activity.resources
        return res.getDimension(id) / res.displayMetrics.density
    }

    /**
     * Uses system display metrics, not the activity's; e.g. 2400 px at density 3.0 gives 800 dp.
     */
    private fun getScreenHeight(): Int {
        val dm = Resources.getSystem().displayMetrics
        return (dm.heightPixels / dm.density).roundToInt()
    }

    /**
     * A null key logs an error and returns testId even outside debug mode; in debug mode testId
     * always wins over the config value.
     */
    protected fun getId(
        idKey: String?,
        testId: String,
        logPrefix: String,
    ): String {
        if (idKey == null) {
            Logy.E(AdErrors.NULL_ID_KEY.msg, logPrefix)
            return testId
        }
        var id = zaltetorHelper.getString(idKey)
        if (debugMode)
            id = testId

        // The message compares values, so a config id equal to testId is also logged as a test id.
        Logy.D(if (id == testId) "loaded ad with test Id!" else "loaded ad with real id !", logPrefix)
        return id
    }

    /**
     * A null key counts as enabled; otherwise a false global adsEnabled overrides the per-key
     * flag.
     */
    protected fun enabled(enableKey: String?, logPrefix: String): Boolean {
        if (enableKey == null) {
            Logy.E(AdErrors.NULL_ENABLE_KEY.msg, logPrefix)
            return true
        }
        var enable = zaltetorHelper.getBoolean(enableKey)
        if (zaltetorHelper.adsEnabled.not())
            enable = false
        Logy.D("enabled $enable", logPrefix)
        return enable
    }

    protected fun isRemote(enableKey: String): Boolean {
        // False when the value falls back to a default or static source.
        return zaltetorHelper.getValue(enableKey).source == 2 // 2 is FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
    }

    companion object {
        /**
         * shimmer effect possible values
         */
        const val SHIMMER_EFFECT_KEY = "placeholder_type"
        /**
         * Values are compared exactly, so any other case or spelling is treated as unknown.
         */
        const val SHIMMER_LAYOUT = "layout"
        const val SHIMMER_NONE = "none"
        const val SHIMMER_FILL = "fill"
    }
}
