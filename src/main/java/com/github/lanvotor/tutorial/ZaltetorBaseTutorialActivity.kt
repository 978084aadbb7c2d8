package com.github.lanvotor.tutorial

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.github.lanvotor.R
import com.github.lanvotor.banner.ZalteTorBanner
import com.github.lanvotor.callbacks.ZalteTorIntersListener
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.intro.ZaltetorIntroActivity
import com.github.lanvotor.nativead.ZalteTorNative
import com.github.lanvotor.utils.AdUtils

/**
 * Tutorial pager shown after the intro. Next walks the pages; the last page's button is released
 * once the tutorial interstitial has answered or its countdown has ended, and then the
 * interstitial (if loaded) is shown before the next screen opens with the launch extras.
 * The remote key tutorial_enabled, or a notification start that asks for no tutorial, skips it.
 */
abstract class ZaltetorBaseTutorialActivity<VB : ViewBinding> : AppCompatActivity() {

    enum class DialogType { H, O }

    lateinit var binding: VB
    val zalteTorHelper: ZalteTorHelper by lazy { ZalteTorHelper.instance(this) }

    var tutorialInters: ZalteTorInters? = null
    var hasResponse = false
    var isTimeout = false
    private var timer: TutorialCountDownTimer? = null
    private var nextButtonBg: Drawable? = null
    private lateinit var pagerAdapter: TutorialBaseAdapter

    /** Colour resource of titles and buttons (0 = the layout's own). */
    protected val mainColor: Int?
        @JvmName("mainColorRes") get() = getMainColor()
    protected open val descTextSize: Float? = null

    abstract fun getPager(): ViewPager
    abstract fun getNextButton(): TextView
    abstract fun getDialogType(): DialogType
    abstract fun getTutorials(): List<DesignParams.TutParams>
    protected abstract fun initUI(): VB
    protected abstract fun getLoadingAnimView(): View?
    protected abstract fun getAnimationRootView(): View
    protected abstract fun getNativeLarge(): LinearLayout?
    protected abstract fun getBottomBanner(): LinearLayout?
    protected abstract fun tutorialAdapter(context: Context, list: List<DesignParams.TutParams>): TutorialBaseAdapter
    protected abstract fun loadInters(): ZalteTorInters?
    protected abstract fun getNextClass(): Class<out AppCompatActivity>?
    protected open fun getMainColor(): Int = R.color.zaltetor_tutorial_main_color
    protected open fun loadBanner(): ZalteTorBanner? = null
    protected open fun loadNative(): ZalteTorNative? = null
    protected open fun onNextPage(position: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initUI()
        setContentView(binding.root)
        supportActionBar?.hide()
        PrefHelper.instance(this).setTutorialOpenedTime()

        pagerAdapter = tutorialAdapter(this, getTutorials())
        getPager().adapter = pagerAdapter
        getPager().setPageTransformer(false, CustomPageTransformer())
        getPager().addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onNextPage(position)
                updateNextButton()
            }
        })
        getNextButton().setOnClickListener { next() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getPager().currentItem > 0) getPager().currentItem = getPager().currentItem - 1
            }
        })
        getAnimationRootView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tutor_fade_in))

        if (skipTutorial()) {
            navigateNext()
            return
        }
        val intersEnabled = zalteTorHelper.getBoolean("tutorial_inters_enabled")
        tutorialInters = loadInters()?.apply {
            intersInfoListener = object : ZalteTorIntersListener {
                override fun finished(finished: Boolean) {
                    hasResponse = true
                }
            }
        }
        getBottomBanner()?.visibility = if (loadBanner() == null) View.GONE else View.VISIBLE
        getNativeLarge()?.visibility = if (loadNative() == null) View.GONE else View.VISIBLE
        timer = TutorialCountDownTimer(
            tutorialInters?.getCurrentTimeout() ?: ZalteTorInters.DEFAULT_TIMEOUT, this, intersEnabled, pagerAdapter
        ).also { it.start() }
        updateNextButton()
    }

    private fun skipTutorial(): Boolean {
        val notifTest = if (Build.VERSION.SDK_INT >= 33)
            intent?.getSerializableExtra("static_notif_ad_test", ZaltetorIntroActivity.StaticNotifTest::class.java)
        else @Suppress("DEPRECATION") intent?.getSerializableExtra("static_notif_ad_test") as? ZaltetorIntroActivity.StaticNotifTest
        return !zalteTorHelper.getBoolean("tutorial_enabled") || notifTest?.tut == false
    }

    private fun isLastPage() = getPager().currentItem >= pagerAdapter.count - 1

    /** Next page, or, on the last page once released, the interstitial and then the next screen. */
    private fun next() {
        if (!isLastPage()) {
            getPager().currentItem = getPager().currentItem + 1
        } else if (isTimeout || hasResponse) {
            timer?.cancel()
            val inters = tutorialInters
            val next = nextIntent()
            if (inters == null || next == null) navigateNext() else inters.displayOne(next, "zaltetor_tutorial_inters")
        }
    }

    private fun nextIntent(): Intent? {
        val next = getNextClass() ?: return null
        return Intent(this, next).apply { intent?.extras?.let { putExtras(it) } }
    }

    private fun navigateNext() {
        if (!AdUtils.contextValid(this)) return
        AdUtils.navigateNext(this, nextIntent())
        if (!isFinishing) finish()
    }

    /** Button text and state for the current page: next / continue, start once released, else loading. */
    fun updateNextButton() {
        val released = isTimeout || hasResponse
        val button = getNextButton()
        button.text = getString(
            when {
                !isLastPage() -> if (getPager().currentItem == 0) R.string.btn_tutorial_next else R.string.btn_tutorial_continue
                released -> R.string.btn_tutorial_start
                else -> R.string.btn_tutorial_loading
            }
        )
        val waiting = isLastPage() && !released
        button.isEnabled = !waiting
        if (isLastPage()) button.background = if (waiting) null else nextButtonBg
        getLoadingAnimView()?.visibility = if (waiting) View.VISIBLE else View.GONE
    }

    /** The last page's button background, put back once the button is released. */
    fun setNextButtonBg(drawable: Drawable?) {
        nextButtonBg = drawable
    }

    /**
     * The drawable in the given colour: filled when updateDrawable, else (a shape) outlined only.
     */
    fun updateTestButton(
        updateDrawable: Boolean,
        @DrawableRes id: Int,
        @ColorRes buttonBg: Int = getMainColor().takeIf { it != 0 } ?: R.color.zaltetor_tutorial_main_color,
    ): Drawable? {
        val drawable = ContextCompat.getDrawable(this, id)?.mutate() ?: return null
        val color = ContextCompat.getColor(this, buttonBg)
        if (!updateDrawable && drawable is GradientDrawable) {
            drawable.setColor(ContextCompat.getColor(this, android.R.color.transparent))
            drawable.setStroke(AdUtils.fromDPtoPX(this, 2f), color)
        } else {
            DrawableCompat.setTint(drawable, color)
        }
        return drawable
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        /** The pages, as getTutorials() gives them; an extension, so a subclass may keep its own field of this name. */
        val ZaltetorBaseTutorialActivity<*>.tutorials: List<DesignParams.TutParams>
            get() = getTutorials()
    }
}
