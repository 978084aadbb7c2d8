package com.github.lanvotor.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.github.lanvotor.R
import com.github.lanvotor.banner.ZalteTorBanner
import com.github.lanvotor.callbacks.ZalteTorIntersListener
import com.github.lanvotor.databinding.ActivityOnboardingBinding
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.intro.ZaltetorIntroActivity
import com.github.lanvotor.nativead.ZalteTorNative
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit

abstract class BaseOnboardingActivity : AppCompatActivity() {

    val TAG: String = "Onboarding"

    lateinit var binding: ActivityOnboardingBinding

    internal var isTimeout: Boolean = false

    private var timer: CountDownTimer? = null
    internal var inters: ZalteTorInters? = null
    private var onboardingNative: ZalteTorNative? = null

    open fun setOnboardingNative(onboardingNative: ZalteTorNative?) {
        this.onboardingNative = onboardingNative
    }

    private var onboardingBanner: ZalteTorBanner? = null

    open fun setOnboardingBanner(onboardingBanner: ZalteTorBanner?) {
        this.onboardingBanner = onboardingBanner
    }

    // track when inters are completed
    open var hasIntersResponse = false

    // holds view model to observe for state changes
    protected val onboardingViewModel: OnboardingViewModel by viewModels()
    protected val zalteTorHelper: ZalteTorHelper by lazy { ZalteTorHelper.instance(this) }

    protected abstract fun loadInters(): ZalteTorInters?

    protected open fun loadNative(): ZalteTorNative? = null

    protected open fun loadBanner(): ZalteTorBanner? = null

    open fun nextIntent(): Intent {
        val intent = Intent(this, getNextClass())
        // Extras from the launching intent are passed on to the next screen.
        this.intent?.extras?.let { intent.putExtras(it) }
        return intent
    }

    protected abstract fun getNextClass(): Class<out Activity>

    open val pageTransformer: ViewPager2.PageTransformer? = null

    protected abstract fun fragments(): List<Fragment>

    //based on this, we'll track which page was opened for FB analytics
    private val pageMap = hashMapOf(1 to true)

    internal val onboardingAdapter: OnboardingAdapter by lazy { OnboardingAdapter(this, fragments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ignoreOnboarding()) return

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intersEnabled = zalteTorHelper.getBoolean("onboarding_inters_enabled")
        val nativeEnabled = zalteTorHelper.getBoolean("onboarding_native_enabled")
        val bannerEnabled = zalteTorHelper.getBoolean("onboarding_banner_enabled")

        if (intersEnabled) {
            inters = loadInters()?.apply { reloadAfterShowInters = false }
        }

        if (nativeEnabled) {
            setOnboardingNative(loadNative())
        }

        if (bannerEnabled) {
            setOnboardingBanner(loadBanner())
        }

        // Without inters there is nothing to wait for, so the button is released now and no timer
        // is started.
        if (inters == null)
            setIntersResponse(NextButtonState.NoInters(getBtnNextText()))
        else
            //timer is used to handle the case where the inters response is not received within the timeout
            startTimer()

        inters?.intersInfoListener = object : ZalteTorIntersListener {
            // Any finish callback counts as a response; the isFinished value is not checked.
            override fun finished(isFinished: Boolean) {
                setIntersResponse(NextButtonState.HasResponse(getBtnNextText()))
            }
        }

        getViewPager().setPageTransformer(pageTransformer)

        binding.pager.adapter = onboardingAdapter
        binding.pager.registerOnPageChangeCallback(pagerCallback)
        // The callback is always enabled, so it consumes every back press: on the first page back
        // only logs the event and the activity stays open.
        onBackPressedDispatcher.addCallback(
            this@BaseOnboardingActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.pager.currentItem == 0) {
                        Logy.W("onboarding back pressed")
                        Firebase.analytics.logEvent("onboarding_back_pressed", null)
                    }
                    goPreviousPage()
                }
            })
    }

    /**
     * Finishes onboarding and opens the next screen when onboarding is disabled,
     * not requested by the intent or the user is premium
     * */
    private fun ignoreOnboarding(): Boolean {
        val enabled = zalteTorHelper.getBoolean("onboarding_enabled")
        val notifTest = intent?.let {
            if (Build.VERSION.SDK_INT >= 33)
                it.getSerializableExtra(
                    "static_notif_ad_test",
                    ZaltetorIntroActivity.StaticNotifTest::class.java
                )
            else
                it.getSerializableExtra("static_notif_ad_test") as? ZaltetorIntroActivity.StaticNotifTest
        }
        // With no test extra, onboarding counts as requested.
        val onboarding = notifTest?.tut ?: true
        val adEnabled = zalteTorHelper.adsEnabled

        var reason: String? = null

        if (!enabled)
            reason = "onboarding disabled"
        else if (!onboarding)
            reason = "custom intent without onboarding"
        else if (!adEnabled)
            reason = "user is premium"

        if (!enabled || !onboarding || !adEnabled)
            finishOnboarding(reason)

        return !enabled || !onboarding || !adEnabled
    }

    /**
     * ViewPagerState => {
     * PageSelected,
     * PageScrolled,
     * PageStateChanged
     * }
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPx)
            onboardingViewModel.setPagerState(
                ViewPagerState.PageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPx
                )
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            //send onboarding page seen event
            val currentPage = position + 1
            val fbEventName = "onboarding_${currentPage}.page_seen"

            // pageMap starts with page 1 marked, so the first page never logs here; position 2
            // logs "onboarding_3.page_seen" only the first time it is selected.
            if (pageMap[currentPage] != true) {
                Firebase.analytics.logEvent(fbEventName, null)
                pageMap[currentPage] = true
            }

            onboardingViewModel.setPagerState(
                ViewPagerState.PageSelected(
                    position,
                    hasIntersResponse
                )
            )

            // Determine if the next button should be enabled
            // This depends on both the current page position and the interstitial response state
            val isButtonEnabled = when (position) {
                // If on the last onboarding page,
                // enable the button only if the interstitial response has been received
                fragments().size - 1 -> hasIntersResponse

                // If not on the last onboarding page, enable the next button by default
                else -> true
            }

            onboardingViewModel.setIntersResponse(
                NextButtonState.ScrollingPage(
                    getBtnNextText(),
                    hasIntersResponse,
                    isButtonEnabled
                )
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onboardingViewModel.setPagerState(ViewPagerState.PageStateChanged(state))
        }
    }

    protected fun getViewPager(): ViewPager2 {
        return binding.pager
    }

    /**
     * The last page reads "start", middle pages read "continue" and the first page reads "next".
     */
    protected fun getBtnNextText(): String = if (isLastPage()) {
        // ON LAST PAGE
        getString(R.string.btn_onboarding_start)
    } else if (binding.pager.currentItem > 0) {

        // If user is not at first page
        if (binding.pager.currentItem < onboardingAdapter.itemCount - 1) {
            //not at first page nor last page
            getString(R.string.btn_onboarding_continue)
        } else
            getString(R.string.btn_onboarding_next)

    } else {
        // User is on first page
        getString(R.string.btn_onboarding_next)
    }

    /**
     * Action performed when using back button
     * */
    private fun goPreviousPage() {
        val currentItem = binding.pager.currentItem
        // Going back past the first page is not possible; the pager stays where it is.
        if (currentItem > 0) {
            //if not at first page go to previous page
            binding.pager.setCurrentItem(currentItem - 1)
        }
    }

    /**
     * Every state passed here, including NoInters and Timeout, marks hasIntersResponse as true,
     * which is what releases the button on the last page.
     */
    internal fun setIntersResponse(state: NextButtonState) =
        onboardingViewModel.setIntersResponse(state).also { hasIntersResponse = true }


    /**
     * this is handy when you want to show a
     * loading screen when interstitial was not loaded for some reason
     */
    private fun startTimer() {
        // Falls back to 15,000 ms when no inters gives its own timeout.
        val onboardingTimeout = inters?.getCurrentTimeout() ?: ZalteTorInters.DEFAULT_TIMEOUT

        val intersEnabled = zalteTorHelper.getBoolean("onboarding_inters_enabled")

        // Ticks every 200 ms, so a response is picked up within about a fifth of a second.
        timer = object : CountDownTimer(onboardingTimeout, 200) {
            override fun onTick(ticks: Long) {
                // Ticks can still arrive while the activity is finishing, so nothing touches views
                // or state once the context is no longer valid.
                if (!AdUtils.contextValid(this@BaseOnboardingActivity)) return

                //if inters are not loaded auto make the button enabled
                if (inters == null || !intersEnabled) {
                    setIntersResponse(
                        NextButtonState.NoInters(getBtnNextText())
                    )
                }

                //when intersInfo listener receives a callback
                if (hasIntersResponse) {
                    onFinish()
                    cancel()
                } else {
                    // For example, 14,800 ms left is logged as "14".
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(ticks).toString()

                    //if the user is on last page
                    if (onboardingAdapter.itemCount - 1 == binding.pager.currentItem) {
                        onboardingViewModel.setIntersResponse(
                            NextButtonState.WaitForInters(
                                getString(R.string.btn_onboarding_loading)
                            )
                        )
                    }
                    Logy.V("onboarding countdown : $seconds", TAG)
                }
            }

            /**
             * triggered when the countdown ends or once an interstitial response has arrived
             * */
            override fun onFinish() {
                if (!AdUtils.contextValid(this@BaseOnboardingActivity)) return

                setIntersResponse(NextButtonState.Timeout(getBtnNextText()))
                isTimeout = true
                Logy.E("onboarding countdown finished", TAG)
            }
        }
        timer!!.start()
    }

    override fun onStart() {
        super.onStart()
        Firebase.analytics.logEvent("user_in_onboarding", null)
    }

    /**
     * checks if at last page
     * */
    fun isLastPage(): Boolean =
        binding.pager.currentItem == onboardingAdapter.itemCount - 1

    private fun finishOnboarding(reason: String?) {
        Firebase.analytics.logEvent("user_dismissed_onboarding", null)
        Firebase.analytics.logEvent("user_at_home", null)

        if (reason != null)
            Logy.E("finishing onboarding..., because $reason", TAG)

        // Starts the next screen before finishing, so the user never lands on an empty task.
        startActivity(nextIntent())
        finish()
    }

    override fun onDestroy() {
        // Cancels the countdown so no tick or finish runs against a destroyed activity.
        timer?.cancel()
        // The callback holds the view model, so it is removed before the pager goes away.
        if (::binding.isInitialized) binding.pager.unregisterOnPageChangeCallback(pagerCallback)

        super.onDestroy()
    }
}
