/*
 * Abstract base for full-screen ads (interstitial, rewarded or app-open) that loads an ad under a
 * countdown timeout, decides on each request whether to show it, and afterwards passes control to
 * a stored Runnable or a pending Intent. Subclasses implement loadAd, display, isLoaded and
 * destroyAd, and report back through adLoaded, adError, adShowed, adDismissed and adClicked. These
 * callbacks set the intersResponse and intersFailedToLoad flags that the timer, the shared
 * runnable and displayOne read. adPause and adResume track whether the host activity was paused,
 * so navigation or after-ad work can run when it returns. The companion's counter is shared by all
 * instances and counts non-rewarded displays against a session limit.
 */
package com.github.lanvotor.inters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.util.Supplier
import androidx.core.view.children
import com.github.lanvotor.BaseAd
import com.github.lanvotor.R
import com.github.lanvotor.callbacks.ZalteTorIntersListener
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.callbacks.ZaltetorRewardedListener
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
abstract class ZalteTorInters(
    private val param: CommonParams,
    private val rewardedListener: ZaltetorRewardedListener? = null,
    private val isRewarded: Boolean = false,
    private val isAppOpen: Boolean = false,
    private val isApplovin: Boolean = false
) : BaseAd(param.activity) {

    // Activity that was resumed last, used to show the loading dialog
    private var currentActivity: Activity? = null

    /**
     * Pending navigation target. When set, the flow ends by navigating to it; adDismissed clears
     * it after navigating.
     */
    internal var intent: Intent? = null
    /**
     * Tag that the shared runnable passes to checkAndDisplay; set by the Intent and Class
     * overloads of displayOne.
     */
    private var tag: String? = null

    /**
     * Set by adPause when the host activity pauses and cleared by adResume when it returns.
     */
    private var activityPaused = false
    private var timerLoading: CountDownTimer? = null
    /**
     * True when the last load ended in an error or a display attempt was refused; load() resets
     * it.
     */
    internal var intersFailedToLoad = false
    /**
     * True once the network answered, whether the ad loaded or failed; load() resets it. A ready
     * ad is intersResponse true with intersFailedToLoad false.
     */
    internal var intersResponse = false
    /**
     * Set by finished() and only ever set to true here. It lets the Intent and Class overloads of
     * displayOne run the after-ad work at once when loading is already over.
     */
    private var timerFinished = false
    /**
     * Time of the last accepted displayOne call, used for its 750 ms debounce.
     */
    private var displayCallTime = 0L

    /**
     * One-shot work to run once the ad flow ends; runAfterAd runs it and then nulls it.
     */
    private var afterAdRun: Runnable? = null
    var intersInfoListener: ZalteTorIntersListener? = null

    /**
     * Set by adShowed. adResume consumes it to skip one navigation on return from the ad, because
     * adDismissed already navigates.
     */
    private var isAdAlreadyShown = false

    /**
     * Total timeout budget in ms. The timer's onFinish raises it if the configured timeout grows
     * while loading.
     */
    internal var initialTimeOut: Long = getCurrentTimeout()

    protected val LOG_PREFIX = "INTERS_" + activity.javaClass.simpleName
    protected val LOG_PREFIX_REWARDED = "REWARDED_" + activity.javaClass.simpleName

    protected val prefix = if (isRewarded) LOG_PREFIX_REWARDED else LOG_PREFIX

    var reloadAfterShowInters = true

    protected abstract fun getId(): String

    protected abstract fun loadAd()

    protected abstract fun destroyAd(activity: Activity)

    protected abstract fun isLoaded(): Boolean

    protected abstract fun display(tag: String? = null)

    private val afterAdRedirectingTag = "afterAdRedirecting"

    /**
     * Shared end-of-loading step, run by the timer's onFinish or through afterAdRun. With a
     * successful response it stops the timer and tries to show using the stored tag. Otherwise it
     * navigates straight to the intent and drops afterAdRun.
     */
    internal val runnable: Runnable? = Runnable {

        if (!intersFailedToLoad && intersResponse) {
            if (intersResponse) {
                emptyTimers()
                checkAndDisplay(tag)
            }
        } else {
            AdUtils.navigateNext(activity, intent)

            afterAdRun = null
        }
    }

    /**
     * Returns an empty string when no tag was set.
     */
    protected fun getTag(): String {
        return param.tag ?: ""
    }

    /**
     * Ad tags for which the menu_action_click_inters analytics event is not sent.
     */
    private val disabledTagsForIntersEvent = listOf("onboarding_inters", "zaltetor_tutorial_inters")
    /**
     * Self-typed builder: each setter writes into one shared CommonParams and returns this cast to
     * T, so chained calls keep the subclass builder type. This relies on each subclass passing
     * itself as T.
     */
    abstract class Builder<T : Builder<T>>(protected val activity: Activity) {
        protected val commonParams: CommonParams = CommonParams(activity)

        fun setTag(tag: String): T {
            commonParams.tag = tag
            return this as T
        }

        fun disableEventForThisAd(): T {
            commonParams.disableEventForThisAd = true
            return this as T
        }

        fun setEnableKey(enableKey: String): T {
            commonParams.enableKey = enableKey
            return this as T
        }

        fun setListener(listener: ZaltetorAdListener?): T {
            commonParams.adListener = listener
            return this as T
        }

        fun setImpressionListener(listener: ZaltetorImpressionListener?): T {
            commonParams.impressionListener = listener
            return this as T
        }

        fun setTimeOut(timeout: Supplier<Long>): T {
            commonParams.timeout = timeout
            return this as T
        }

        fun setInfoListener(listener: ZalteTorIntersListener?): T {
            commonParams.intersInfoListener = listener
            return this as T
        }

        abstract fun build(): ZalteTorInters

        fun disableLoadingAnim(): T {
            commonParams.disableLoadingAnim = true
            return this as T
        }
    }

    /**
     * Mutable settings filled by the Builder and read by the ad. enableKey and tag default to
     * empty strings.
     */
    class CommonParams(
        internal val activity: Activity,
        internal var enableKey: String = "",
        internal var timeout: Supplier<Long>? = null,
        internal var tag: String? = "",
        internal var intersInfoListener: ZalteTorIntersListener? = null,
        internal var adListener: ZaltetorAdListener? = null,
        internal var impressionListener: ZaltetorImpressionListener? = null,
        internal var disableLoadingAnim: Boolean = false,
        internal var disableEventForThisAd: Boolean = false,
    )

    /**
     * Re-evaluated on every read, using the enable key or an empty string.
     */
    private val isEnabled: Boolean
        get() = enabled(param.enableKey ?: "", LOG_PREFIX)

    /**
     * Checks, in order, the session limit, whether the ad is loaded and whether it is enabled.
     * Each failure marks intersFailedToLoad and runs the after-ad work, and only the last two also
     * run the given runnable, which displayOne uses to count a miss. A non-rewarded ad increments
     * globalCounter and shows the loading dialog unless it is disabled. A rewarded ad does
     * neither.
     */
    private fun checkAndDisplay(tag: String?, runnable: Runnable? = Runnable { }) {

        if (!canDisplayMoreAdsForCurrentSession()) {
            logD("Couldn't display, Session limit ($globalCounterLimit) has been reached")
            intersFailedToLoad = true
            runAfterAd()
            return
        }

        if (!isLoaded()) {
            logD("Couldn't display, ad hasn't loaded yet")
            intersFailedToLoad = true
            runnable?.run()
            runAfterAd()
            return
        }

        if (!isEnabled) {
            logD("Couldn't display, disabled")
            intersFailedToLoad = true
            runnable?.run()
            runAfterAd()
            return
        }

        if (!isRewarded) {
            ++globalCounter
            logD("Will display. disableLoadingAnim:${param.disableLoadingAnim} Limit: $globalCounter / $globalCounterLimit")
            if (param.disableLoadingAnim) {
                display(tag)
                showAfterAdRedirecting()
            } else {
                // The dialog attaches to the last resumed activity, falling back to the
                // constructor's activity; display happens in its callback.
                AdLoadingDialog.showDialog(currentActivity ?: activity) {
                    display(tag)
                    showAfterAdRedirecting()
                }
            }

        } else {
            logD("Will display. isRewarded:true Limit: $globalCounter / $globalCounterLimit")
            display(tag)
            showAfterAdRedirecting()
        }
    }

    /**
     * Only for AppLovin ads that are not app-open. After 1 s it adds a full-screen overlay, marked
     * with afterAdRedirectingTag, to the decor view. removeAfterAdRedirecting later removes views
     * with that tag.
     */
    private fun showAfterAdRedirecting() {
        if (isAppOpen || !isApplovin) return
        Handler(Looper.getMainLooper()).postDelayed({
            val decorView = activity.window?.decorView as? ViewGroup
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            val layout = inflater?.inflate(R.layout.zaltetor_after_ad_redirecting, null)

            layout?.tag = afterAdRedirectingTag
            decorView?.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }, 1000)
    }

    /**
     * Rewarded ads ignore the limit. For example, with a limit of 3, after three non-rewarded
     * displays 3 < 3 is false.
     */
    private fun canDisplayMoreAdsForCurrentSession(): Boolean {
        return isRewarded || (globalCounter < globalCounterLimit)
    }

    /**
     * load() returns true when it declined to load, after already calling finished(false), so no
     * timer is started in that case.
     */
    protected fun loadInters(): ZalteTorInters {
        if (load()) return this
        startTimer(initialTimeOut)
        return this
    }

    /**
     * Ticks every second. A tick that sees a response calls onFinish early and cancels the
     * countdown.
     */
    internal fun startTimer(initialTimeOut: Long) {

        logE("startTimer:$initialTimeOut")

        timerLoading = object : CountDownTimer(initialTimeOut, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (intersResponse) {
                    onFinish()
                    cancel()
                    logV("inters loaded, intersFailedToLoad: $intersFailedToLoad")
                }
                logV("countdown while loading : " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
            }

            override fun onFinish() {

                // If the configured timeout was raised while waiting, the timer restarts for the
                // difference. For example, with initialTimeOut 15000 and a current value of 20000,
                // a new 5000 ms timer starts and initialTimeOut becomes 20000.
                val t = getCurrentTimeout()
                logW("onFinish: $t")
                if (this@ZalteTorInters.initialTimeOut < t) {
                    val diff = t - this@ZalteTorInters.initialTimeOut
                    this@ZalteTorInters.initialTimeOut = t
                    startTimer(diff)
                    logW("onFinish: timer will be restarted")
                } else {
                    // No response by the deadline is reported to listeners as a failed load. The
                    // runnable runs only when an intent is pending.
                    if (!intersResponse) {
                        finished(false)
                    }
                    if (intent != null) {
                        runnable?.run()
                    }
                }
            }
        }
        timerLoading!!.start()
    }

    open val defaultTimeout: Long
        get() = DEFAULT_TIMEOUT

    /**
     * Uses the stored int under "<enableKey>_timeout" if it is positive, otherwise the builder's
     * supplier, otherwise defaultTimeout (15000 ms).
     */
    fun getCurrentTimeout(): Long {
        val t = zaltetorHelper.getInt("${param.enableKey}_timeout")
        return if (t > 0) {
            t.toLong()
        } else { param.timeout?.get() ?: defaultTimeout }
    }

    fun displayOneWithTag(tag: String? = null) {
        displayOne(null, null, tag)
    }

    fun displayOne() {
        displayOne(null, null, null)
    }

    fun displayOne(runnable: Runnable?, tag: String? = null) {
        displayOne(null, runnable, tag)
    }

    fun displayOne(runnable: Runnable?) {
        displayOne(null, runnable, null)
    }

    fun displayOne(enableKey: String?, tag: String? = null) {
        displayOne(enableKey, null, tag)
    }

    fun displayOne(enableKey: String?) {
        displayOne(enableKey, null, null)
    }

    fun displayOne(enableKey: String?, runnable: Runnable?) {
        displayOne(enableKey, runnable, null)
    }

    /**
     * Click count per enable key, checked against the display frequency.
     */
    private var menuClickMap = HashMap<String, Int>()
    /**
     * Per enable key, the clicks that hit the frequency but could not show an ad. They are
     * subtracted so the next click retries.
     */
    private var menuClickButNotLoadedMap = HashMap<String, Int>()


    /**
     * Overridable frequency. Zero means falling back to the stored int under the key, and then to
     * 1.
     */
    open fun getFrequencyValue(key: String): Int {
        return 0
    }

    /**
     * Calls within 750 ms of the last accepted one return at once, and their runnable is not run.
     * Otherwise the click is counted and an ad is attempted only on frequency hits. No response
     * yet, or a failed load, records a miss and runs the after-ad work, and a failed load also
     * reloads.
     */
    fun displayOne(enableKey: String?, runnable: Runnable?, adTag: String? = null) {
        if ((System.currentTimeMillis() - displayCallTime) < 750) {
            logE("too many displayOne() called. Request blocked by us")
            return
        }

        if (!param.disableEventForThisAd &&
            !disabledTagsForIntersEvent.contains(adTag) &&
            !isAppOpen &&
            !isRewarded
        ) {
            Logy.V("menu_action_click_inters event sent")
            Firebase.analytics.logEvent("menu_action_click_inters",
                bundleOf(
                    "ads_enabled" to zaltetorHelper.getAdsEnabled()
                )
            )
        }

        displayCallTime = System.currentTimeMillis()
        val zaltetorHelper = ZalteTorHelper.instance(activity)
        afterAdRun = runnable

        // frequency of displays for this key
        var enableKeyOrEmpty = enableKey ?: ""

        var freq = getFrequencyValue(enableKeyOrEmpty)
        if (freq == 0)
            freq = zaltetorHelper.getInt(enableKeyOrEmpty)

        if (freq == 0)
            freq = 1

        val displayWhenFirstClick = zaltetorHelper.getBoolean(DISPLAY_WHEN_FIRST_CLICK)
        // With DISPLAY_WHEN_FIRST_CLICK the count starts at -1, so the first click stores 0 and 0
        // % freq == 0 shows an ad. Without it, for freq 3, clicks 1 and 2 skip and click 3 shows.
        val currentClick = menuClickMap[enableKeyOrEmpty] ?: if (displayWhenFirstClick) -1 else 0

        var isFreqMod = false

        val cntFalsePositif = menuClickButNotLoadedMap[enableKeyOrEmpty] ?: 0

        val run = Runnable {
            menuClickButNotLoadedMap[enableKeyOrEmpty] = cntFalsePositif + 1
        }

        menuClickMap[enableKeyOrEmpty] = currentClick + 1
        logD("inters loaded but freq: (${currentClick + 1} - $cntFalsePositif) / $freq  responsed:$intersResponse failed:$intersFailedToLoad")
        // Misses shift the cycle. For freq 3, if click 3 had no ad the miss count becomes 1, and
        // click 4 gives (4-1) % 3 == 0, a retry.
        isFreqMod = (currentClick + 1 - cntFalsePositif) % freq == 0

        if (!isFreqMod) {
            runAfterAd() // run whatever we had to run, and return
        } else {
            if (!intersResponse) {
                run.run()
                runAfterAd()
            } else {
                if (!intersFailedToLoad) {
                    checkAndDisplay(adTag, run)
                } else {
                    run.run()
                    runAfterAd()
                    load()
                }
            }
        }

    }

    /**
     * After a reset the next click counts as 1, whatever DISPLAY_WHEN_FIRST_CLICK says.
     */
    fun resetMenuClickMap(key: String) {
        menuClickMap[key] = 0
    }

    /**
     * Intent flow: stores the target and tag, and makes the shared runnable the after-ad work. If
     * loading is over it runs now; otherwise the timer's onFinish runs it.
     */
    fun displayOne(intent: Intent, tag: String? = null) {
        this.intent = intent
        this.tag = tag

        afterAdRun = runnable

        if (timerFinished) {
            runAfterAd()
        }
    }

    fun displayOne(nextClass: Class<*>, tag: String? = null) {
        this.tag = tag
        intent = Intent(activity, nextClass)
        afterAdRun = runnable
        if (timerFinished) {
            runAfterAd()
        }
    }

    /**
     * Resets both flags, then declines to load in these cases: a null enable key, a disabled
     * remote key, ads turned off, the session limit reached, or reloading turned off. Each refusal
     * reports finished(false) and returns true. It returns false once loadAd has started.
     */
    private fun load(): Boolean {

        intersResponse = false
        intersFailedToLoad = false

        logV("load()")

        if (param.enableKey == null) {
            logE(AdUtils.AdErrors.NULL_ENABLE_KEY.msg)
            finished(false)
            return true
        }

        if ((!isEnabled && isRemote(param.enableKey!!)) || !zaltetorHelper.getAdsEnabled()) {
            finished(false)
            return true
        }

        if (!canDisplayMoreAdsForCurrentSession()) {
            logD("Limit reached, dont load more")
            finished(false)
            return true
        }

        if (!reloadAfterShowInters) {
            logD("don't reload after dismiss inters")
            finished(false)
            return true
        }

        startedTimeLoading = System.currentTimeMillis()
        loadAd()

        return false
    }

    /**
     * The after-ad work runs before the flags are set. Because load() reset them, a pending shared
     * runnable sees no response here and takes its navigate branch.
     */
    protected fun adError(error: String) {

        val checkPrefix = checkPrefix()
        val timePassed = sendAdEvent("ad_error_$checkPrefix")
        runAfterAd()
        intersResponse = true
        intersFailedToLoad = true
        finished(false)
        logE("adError: $error, $checkPrefix time passed : $timePassed")
    }

    private fun checkPrefix(): String {
        return if (isRewarded) {
            "rewarded"
        } else if (isAppOpen) {
            "app_open"
        } else {
            "inters"
        }
    }

    /**
     * Restarts the loading clock after the event is sent. The timer's next tick sees
     * intersResponse and ends the countdown early.
     */
    protected fun adLoaded(network: String) {
        val checkPrefix = checkPrefix()
        val timePassed = sendAdEvent("ad_loaded_$checkPrefix")
        startedTimeLoading = System.currentTimeMillis()
        intersResponse = true
        finished(true)
        logD("loaded: $network / $checkPrefix time passed : $timePassed")
    }

    /**
     * Only positive revenue is forwarded, together with revenue / 1000; for example 2.0 gives
     * 0.002.
     */
    override fun adImpression(revenue: Double) {
        if (revenue > 0) {
            param.impressionListener?.onImpressionNew(revenue, revenue / 1000)
        }
    }

    protected fun adDismissed() {
        logD("onAdDismissedFullScreenContent")
        // With a pending intent, dismissal navigates and clears the intent and the after-ad
        // runnable so neither is reused. Without one, the after-ad runnable runs and the next ad
        // starts loading.
        if (intent != null) {
            AdUtils.navigateNext(activity, intent)
            intent = null
            afterAdRun = null
        } else {
            runAfterAd()
            load()
        }
    }

    protected fun adShowed() {
        val checkPrefix = checkPrefix()
        val timePassed = sendAdEvent("ad_showed_$checkPrefix")

        logD("onAdShowedFullScreenContent / $checkPrefix time passed : $timePassed")
        isAdAlreadyShown = true
    }

    protected fun adClicked() {
        logW("adClicked")
        param.adListener?.onAdClicked()
    }

    /**
     * The params listener always gets the result. The public intersInfoListener gets it only for
     * AppCompatActivity hosts with plain interstitials.
     */
    internal fun finished(isLoaded: Boolean) {
        logW("finished loading")
        param.intersInfoListener?.finished(isLoaded)
        if (activity is AppCompatActivity && !isRewarded && !isAppOpen) {
            intersInfoListener?.finished(isLoaded)
        }
        timerFinished = true
    }

    /**
     * Records the resumed activity for the loading dialog. When the host activity returns from a
     * pause with a pending intent, it navigates unless an ad was just shown, which consumes the
     * flag. Otherwise it runs any pending after-ad work.
     */
    override fun adResume(currentActivity: Activity) {

        Log.v(TAG, "adResume : currentactivity : $currentActivity / activity : $activity")
        this.currentActivity = currentActivity

        if (AdUtils.actEquals(activity, currentActivity)) {
            if (activityPaused && intent != null) {
                if (isAdAlreadyShown) {
                    isAdAlreadyShown = false; return
                }
                logW("activityPaused && nextClass != null => displayOne:")
                AdUtils.navigateNext(activity, intent)
            } else if (afterAdRun != null && activityPaused) {
                logW("activityPaused && afterAdRun != null => displayOne:")
                runAfterAd()
            }
            activityPaused = false
        }
    }

    /**
     * Cancelling the timer when an intent is pending stops onFinish from running the shared
     * runnable a second time.
     */
    private fun runAfterAd() {

        logV("runAfterAd()")
        if (afterAdRun != null) {
            afterAdRun!!.run()
        }
        afterAdRun = null

        if (intent != null && timerLoading != null) {
            timerLoading!!.cancel()
        }

        removeAfterAdRedirecting()
    }

    /**
     * After 400 ms, removes every decor-view child that carries the overlay tag.
     */
    private fun removeAfterAdRedirecting() {
        if (isAppOpen || !isApplovin) return
        Handler(Looper.getMainLooper()).postDelayed({
            val decorView = activity.window?.decorView as? ViewGroup
            decorView?.apply {
                children.toList().forEach { it->
                    if(it.tag == afterAdRedirectingTag)
                        removeView(it)
                }
            }

        }, 400)

    }

    /**
     * Pausing any activity, not only the host, cancels the loading timer.
     */
    override fun adPause(currentActivity: Activity) {

        logV("adPause : currentactivity : $currentActivity / activity : $activity")

        if (AdUtils.actEquals(activity, currentActivity)) {
            activityPaused = true
        }

        emptyTimers()
    }

    private fun emptyTimers() {
        if (timerLoading != null)
            timerLoading!!.cancel()
        timerLoading = null
    }

    protected fun logD(msg: String) {
        Logy.D(msg, prefix)
    }

    internal fun logV(msg: String) {
        Logy.V(msg, prefix)
    }

    private fun logE(msg: String) {
        Logy.E(msg, prefix)
    }

    internal fun logW(msg: String) {
        Logy.W(msg, prefix)
    }

    /**
     * globalCounter is shared by all instances for the life of the process and counts non-rewarded
     * displays. The limit defaults to 9999 and can be changed through setGlobalCounterLimit.
     */
    companion object {
        private var globalCounter = 0
        private var globalCounterLimit = 9999

        const val DISPLAY_WHEN_FIRST_CLICK = "display_when_first_click"
        const val DEFAULT_TIMEOUT = 15 * 1000L
        fun setGlobalCounterLimit(value: Int) {
            globalCounterLimit = value
        }
    }
}
