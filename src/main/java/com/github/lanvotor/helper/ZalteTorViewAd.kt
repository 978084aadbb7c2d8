/*
 * Base for view ads (banners and natives) that a subclass loads and this class places into a
 * LinearLayout container. loadViewAd checks the enable key and the global ads flag, shows a
 * placeholder, records the start time and calls the subclass's loadAd. The subclass reports back
 * through adLoaded or adFailedToLoad and assigns loadedAd, whose setter moves the view into the
 * placeholder. Visibility results are published through isAdDisplaying, while gotAnswer, ecpm and
 * refreshedYet carry state between these calls.
 */
package com.github.lanvotor.helper

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.MutableLiveData

import com.github.lanvotor.BaseAd
import com.github.lanvotor.R
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.model.AdType
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Extensions.removeFromParent
import com.github.lanvotor.utils.Logy

/**
 * B is the concrete subclass, so loadViewAd can return it for chaining through an unchecked cast.
 */
abstract class ZalteTorViewAd<B : ZalteTorViewAd<B>>(
    activity: Activity,
    private val enableKey: String?, // key that enables the ad //
    protected var container: LinearLayout?,  // the ad container //
    private val listener: ZaltetorAdListener?,  // callback for ad clicks //
    private val isApplovinBanner: Boolean = false, // controls banner height according to the type //
    private val border: Boolean = true,
    private val impressionListener: ZaltetorImpressionListener? = null,
    protected val adType: AdType
) : BaseAd(activity) {

    /**
     * T is the concrete builder, so each setter returns it through an unchecked cast. border
     * defaults to false here but to true in the ad's constructor.
     */
    abstract class Builder<B, T : Builder<B, T>>(protected val activity: Activity) {
        protected var enableKey: String? = null
        protected var container: LinearLayout? = null
        protected var listener: ZaltetorAdListener? = null
        protected var border = false

        fun setContainer(container: LinearLayout): T {
            this.container = container
            return this as T
        }

        fun setListener(listener: ZaltetorAdListener): T {
            this.listener = listener
            return this as T
        }


        fun setBorder(border: Boolean): T {
            this.border = border
            return this as T
        }

        abstract fun build(): B
    }

    private val logPrefix = if (adType == AdType.BANNER) "BANNER_" else "NATIVE_"
    /**
     * For example, a banner in MainActivity logs as "BANNER_MainActivity". Every type other than
     * BANNER gets "NATIVE_".
     */
    protected val LOG_PREFIX = logPrefix + activity::class.java.simpleName
    private var ecpm = 0.0
    private var ecpmSent = false
    private var gotAnswer = false

    /**
     * Every assignment, even null, re-runs placement on the current container.
     */
    protected var loadedAd: View? = null
        set(value) {
            field = value
            setViewAdView(activity, container)
        }

    /**
     * anyResponse is false only in the initial value. hiddenLayout is true when a response came
     * but no ad is shown.
     */
    data class Status(val hiddenLayout: Boolean, val anyResponse: Boolean)

    val isAdDisplaying = MutableLiveData(Status(hiddenLayout = false, anyResponse = false))


    /**
     * The refresh runs at most once per instance, and only after a load answered, the layout is
     * GONE and the remote flag is set. It reloads into the old container before setViewAdView
     * switches to the new layout.
     */
    fun putIntoContainer(activity: Activity, layout: LinearLayout?) {
        val refreshFailedBanners =
            zaltetorHelper.getBoolean("refresh_failed_banners_once")

        if (
            !refreshedYet &&
            gotAnswer &&
            layout?.visibility == View.GONE &&
            refreshFailedBanners
        ) {
            refreshedYet = true
            logW("Autorefreshing after ERROR")
            loadViewAd()
        }

        setViewAdView(activity, layout)
    }

    /**
     * Never reset, so a second failure is not retried.
     */
    private var refreshedYet = false

    protected fun enabled(): Boolean = enabled(enableKey, LOG_PREFIX)

    protected fun loadViewAd(): B {
        if (enableKey == null) {
            Logy.E(AdUtils.AdErrors.NULL_ENABLE_KEY.msg, LOG_PREFIX)
            return this as B
        }

        // Keys for which isRemote is false load whatever enabled() says. The global ads flag is
        // always required.
        if ((enabled() || (!isRemote(enableKey))) && zaltetorHelper.getAdsEnabled()) {
            loadPlaceHolder()
            startedTimeLoading = System.currentTimeMillis()
            loadAd()
        } else {
            hideOrShowContainers(View.GONE)
        }

        return this as B
    }


    protected abstract fun loadAd()

    protected abstract fun getId(): String

    /**
     * A GONE request is refused while loadedAd is attached to a parent; the status then reports
     * the layout as shown. VISIBLE only sets visibility and posts no status.
     */
    protected fun hideOrShowContainers(visibility: Int) {
        if (visibility == View.GONE) {
            if (loadedAd != null && loadedAd!!.parent != null) {
                // the ad is still attached, so the container stays visible
                isAdDisplaying.postValue(Status(hiddenLayout = false, anyResponse = true))
                return
            } else {
                isAdDisplaying.postValue(Status(hiddenLayout = true, anyResponse = true))
            }
        }
        container?.visibility = visibility
    }

    private fun setViewAdView(activity: Activity, container: LinearLayout?) {
        if (!AdUtils.contextValid(activity)) {
            return
        }

        if (enableKey == null) {
            Logy.E(AdUtils.AdErrors.NULL_ENABLE_KEY.msg, LOG_PREFIX)
            return
        }

        // Reads as (!enabled() && isRemote) || !adsEnabled, the negation of the load condition in
        // loadViewAd.
        if (!enabled() && isRemote(enableKey) || !zaltetorHelper.getAdsEnabled()) {
            hideOrShowContainers(View.GONE)
            return
        }

        this.container = container
        reRegisterActivity(activity)

        // Detaching the ad from its old parent first lets loadPlaceHolder add it to the new
        // container without a second parent.
        if (this.container != null) {
            loadedAd?.removeFromParent()
            loadPlaceHolder()
        }
    }


    /**
     * An empty container gets a fresh placeholder. Otherwise its first child is reused, and it
     * becomes null if that child is not a LinearLayout.
     */
    private fun loadPlaceHolder() {
        val placeHolder: View? =
            if (container != null && container?.childCount == 0) {
                setPlaceHolder(adType, border).also {
                    if (border) {
                        it.setBackgroundResource(R.drawable.zaltetor_ad_border)
                    }
                    container?.removeAllViews()
                    container?.addView(it)
                }
            } else {
                container?.getChildAt(0) as? LinearLayout
            }

        loadedAd?.let {
            it.removeFromParent()
            (placeHolder as LinearLayout?)?.removeAllViews()

            (placeHolder as LinearLayout?)?.addView(it)

            // careful: this is here just to have correct height
            if (adType == AdType.BANNER || adType == AdType.NATIVE_XL) {
                val bannerHeight =
                    if ((isApplovinBanner || debugMode) && adType == AdType.BANNER) activity.resources.getDimensionPixelSize(
                        R.dimen.applovin_banner_height
                    )
                    else ViewGroup.LayoutParams.WRAP_CONTENT
                (placeHolder as LinearLayout?)?.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight)
            }

            // The impression is reported once per instance on the first placement after a positive
            // ecpm. An ecpm of 2.5 sends 2.5 and 0.0025.
            if (ecpm > 0.0 && !ecpmSent) {
                impressionListener?.onImpressionNew(ecpm, ecpm / 1000)
                ecpmSent = true
            }

            isAdDisplaying.postValue(Status(hiddenLayout = false, anyResponse = true))

        }


        /*
        * if there's any response (fail or SUCCESS)
        * remove the placeHolder if there's no ad to show
        * */
        if ((placeHolder as LinearLayout?)?.childCount == 0 && gotAnswer) {
            placeHolder?.removeFromParent()
            (placeHolder as LinearLayout?)?.removeAllViews()
            isAdDisplaying.postValue(Status(hiddenLayout = true, anyResponse = true))
        }

    }

    /**
     * Uses system density and truncates: 50 dp at density 2.75 gives 137 px.
     */
    fun getPx(dp: Int): Int {
        val density: Float = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    protected fun adClosed() {
        logW("adClosed")
    }

    protected open fun afterAdLoaded() {

    }

    /**
     * The event name follows the type, for example "ad_error_banner". gotAnswer is set before
     * hiding so putIntoContainer can later trigger its one refresh.
     */
    protected fun adFailedToLoad(error: String) {
        val formats = adType.name.lowercase()
        val eventName = "ad_error_$formats"
        val timeSinceLoading = sendAdEvent(eventName)
        gotAnswer = true
        hideOrShowContainers(View.GONE)
        logE("error : $error , $eventName timePassed : $timeSinceLoading")
    }

    protected fun adOpened() {
        logW("adOpened")
    }

    /**
     * The afterAdLoaded hook runs before the event is sent. The start time is reset so the next
     * measurement counts from this load.
     */
    protected fun adLoaded(network: String) {
        val formats = adType.name.lowercase()

        val eventName = "ad_loaded_$formats"

        afterAdLoaded()

        val timeSinceLoading = sendAdEvent(eventName)
        startedTimeLoading = System.currentTimeMillis()
        gotAnswer = true
        hideOrShowContainers(View.VISIBLE)
        logE("loaded : $network , $eventName timePassed : $timeSinceLoading")

    }

    /**
     * Only stored here; loadPlaceHolder reports it the next time the ad is placed.
     */
    override fun adImpression(ecpm: Double) {
        this.ecpm = ecpm
    }


    protected fun adClicked() {
        logW("ad clicked")
        listener?.onAdClicked()
    }

    private fun logD(msg: String) {
        Logy.D(msg, LOG_PREFIX)
    }

    private fun logE(msg: String) {
        Logy.E(msg, LOG_PREFIX)
    }

    private fun logW(msg: String) {
        Logy.W(msg, LOG_PREFIX)
    }
}
