/*
 * Ties the base tutorial activity to one dialog layout and styles its next button per page. The
 * overrides hand the base class the pager, next button, ad containers and animation root from
 * HighappDialogTutorialBinding. They also supply an HTutAdapter built with this activity's
 * mainColor and descTextSize. onCreate links the dot indicator to the pager and styles the button
 * for page 0, and each later page change arrives through onNextPage, which restyles it for that
 * position. The style is chosen by a string read from zalteTorHelper, and the last page gets a
 * full background instead of a trailing icon.
 */
package com.tutorial

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.github.lanvotor.tutorial.ZaltetorBaseTutorialActivity
import com.github.lanvotor.tutorial.DesignParams
import com.github.lanvotor.utils.AdUtils
import com.welrotro.R
import com.welrotro.databinding.HighappDialogTutorialBinding

abstract class HTutorialActivity :
    ZaltetorBaseTutorialActivity<HighappDialogTutorialBinding>() {

    override fun getLoadingAnimView(): View? = null

    override fun getAnimationRootView(): View = binding.rootInside

    override fun getPager(): ViewPager = binding.tutPager

    override fun getNextButton(): TextView = binding.btnNext

    override fun getNativeLarge(): LinearLayout? = binding.bottomNative

    override fun getBottomBanner(): LinearLayout? = binding.bottomBanner

    override fun getDialogType(): DialogType = DialogType.H

    override fun initUI() = HighappDialogTutorialBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and mainColor are read only after super.onCreate returns.
        super.onCreate(savedInstanceState)
        binding.dots.attachTo(binding.tutPager)
        // A mainColor of 0 falls back to the default title color, the same rule the colorful
        // branches use for the button text.
        val tintColor = if (mainColor == 0) R.color.h_tut_title_color else mainColor!!
        binding.dots.selectedDotColor = ContextCompat.getColor(this, tintColor)
        highappConfigureNextButton(position = 0)
    }

    /**
     * Restyles btnNext for the page at position. For example, with four tutorials positions 0 to 2
     * get a trailing icon and no background, and position 3 gets the start-app background and no
     * icon. Each call clears whichever of the two the new page doesn't use, so moving back from
     * the last page removes its background.
     */
    private fun highappConfigureNextButton(position: Int) {

        // Returns without touching the button when AdUtils.contextValid rejects this activity.
        if (!AdUtils.contextValid(this)) return
        var buttonType = zalteTorHelper.getString("tutor_buton_type")

        // An empty value is treated as "black", and any unrecognised value falls to the else
        // branch.
        if (buttonType.isEmpty()) {
            buttonType = "black"
        }

        // On the last page this clears the icon set for earlier pages; on any other page it clears
        // the start-app background.
        if (position == tutorials.size - 1)
            binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        else binding.btnNext.background = null

        when (buttonType) {
            "colorful" -> {

                // The drawable from updateTestButton is both passed to setNextButtonBg and set as
                // the background.
                if (position == tutorials.size - 1) {
                    updateTestButton(
                        updateDrawable = false, id = R.drawable.h_startapp_bg
                    ).let {
                        setNextButtonBg(it)
                        binding.btnNext.background = it
                    }
                } else {
                    // This branch differs from colorful_border only here, where updateDrawable is
                    // true for the trailing icon.
                    updateTestButton(
                        updateDrawable = true,
                        id = R.drawable.h_circle
                    ).let {
                        binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            it,
                            null
                        )
                    }
                }

                binding.btnNext.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (mainColor == 0) R.color.h_tut_title_color else mainColor!!
                    )
                )
            }

            "black" -> {
                if (position == tutorials.size - 1) {


                    // Same as the other last-page branches, but with a black buttonBg.
                    updateTestButton(
                        updateDrawable = false,
                        id = R.drawable.h_startapp_bg,
                        buttonBg = android.R.color.black
                    ).let {
                        setNextButtonBg(it)
                        binding.btnNext.background = it
                    }
                } else {
                    // Resource-ID overload, where 0 means no drawable on that side.
                    binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.highapp_ic_dark_fill,
                        0
                    )

                }

                binding.btnNext.setTextColor(ContextCompat.getColor(this, android.R.color.black))

            }

            "colorful_border" -> {

                if (position == tutorials.size - 1) {
                    updateTestButton(
                        updateDrawable = false, id = R.drawable.h_startapp_bg
                    ).let {
                        setNextButtonBg(it)
                        binding.btnNext.background = it
                    }
                } else {
                    updateTestButton(
                        updateDrawable = false, id = R.drawable.h_circle
                    ).let {
                        binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            it,
                            null
                        )
                    }
                }

                binding.btnNext.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (mainColor == 0) R.color.h_tut_title_color else mainColor!!
                    )
                )
            }

            "gray" -> {
                // The gray color is used both for the last-page background and, below, for the
                // text.
                if (position == tutorials.size - 1) {
                    updateTestButton(
                        updateDrawable = false, id = R.drawable.h_startapp_bg,
                        buttonBg = R.color.h_next_button_gray
                    ).let {
                        setNextButtonBg(it)
                        binding.btnNext.background = it
                    }
                } else {
                    binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.highapp_ic_dark_gray_border,
                        0
                    )
                }
                binding.btnNext.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.h_next_button_gray
                    )
                )
            }

            else -> {
                // Uses the drawables directly without updateTestButton and leaves the text color
                // as it was.
                if (position == tutorials.size - 1) {
                    ContextCompat.getDrawable(this, R.drawable.h_startapp_bg).let {
                        binding.btnNext.background = it
                        setNextButtonBg(it)
                    }
                } else {
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.h_circle
                    ).let { binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null) }
                }
            }
        }
    }

    /**
     * Passes this activity's mainColor and descTextSize so every page shares them.
     */
    override fun tutorialAdapter(context: Context, list: List<DesignParams.TutParams>) =
        HTutAdapter(context, list, mainColor, descTextSize)

    /**
     * Restyles the button each time the base class reports a new page.
     */
    override fun onNextPage(position: Int) {
        highappConfigureNextButton(position)
    }
}
