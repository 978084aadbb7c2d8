package com.talnovik

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.consent.ZalteTorConsent
import com.github.lanvotor.intro.ZaltetorIntroActivity
import com.github.lanvotor.utils.Extensions
import com.welrotro.R
import com.welrotro.databinding.HIntroActivityBinding
import com.utils.AppUtils

abstract class BaseIntroActivity : ZaltetorIntroActivity() {

    private lateinit var binding: HIntroActivityBinding

    data class IntroParams(
        val bg: Int = 0, val isDark: Boolean = false, val textAppNameColor: Int? = null
    )

    abstract fun getIntroParams(): IntroParams


    override fun askConsent(act: ZaltetorIntroActivity, runnable: Runnable) {
        ZalteTorConsent.showDialog(act, runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so it must already be set through initContentView here, or reading
        // it throws.
        super.onCreate(savedInstanceState)
        val appIcon = AppUtils.getApplicationIcon(this)
        val glide = Glide.with(this).load(getIntroParams().bg)
        glide.into(binding.imgBg)
        binding.textAppName.isSelected = true
        binding.appIcon.setImageDrawable(appIcon)
        configAppNameColor()
        getIntroParams().apply {
            // Dark intros tint the wait text, spinner and header with one shared dark color.
            if (isDark) {
                val introDarkColor = R.color.h_intro_dark_color
                val color = ContextCompat.getColor(this@BaseIntroActivity, introDarkColor)
                binding.txtWait.setTextColor(color)
                val indeterminateDrawable = binding.progressBar.indeterminateDrawable

                if (indeterminateDrawable != null) {
                    // Wrapped so DrawableCompat can tint it; the wrapper then replaces the
                    // original.
                    val drawable = DrawableCompat.wrap(indeterminateDrawable)

                    DrawableCompat.setTint(drawable, color)
                    binding.progressBar.indeterminateDrawable = drawable
                }
                val drawable = Extensions.changeVectorColor(
                    this@BaseIntroActivity, R.drawable.high_box, introDarkColor, false
                )
                binding.topHearder.setImageDrawable(drawable)
            }
        }
        val sb = Extensions.makeTextBold(this, AppUtils.getApplicationName(this))
        // Sized from the plain string, so the bold styling is not part of the measurement.
        updateTextSizeBasedOnLength(binding.textAppName, sb.toString())
        binding.textAppName.text = sb
    }

    private fun updateTextSizeBasedOnLength(textView: TextView, text: String) {
        val paint = Paint()
        var textSize = 30f  // Taille initiale du texte
        paint.textSize = textSize

        // Réduit la taille tant que le texte mesuré dépasse 195
        while (paint.measureText(text) > 195 && textSize >= 20f) {  // Limite minimale à 20sp
            textSize -= 1f
            paint.textSize = textSize
        }

        // Applique la nouvelle taille au TextView
        textView.textSize = textSize.coerceAtLeast(20f)
    }

    private fun configAppNameColor() {
        // An explicit textAppNameColor wins; otherwise dark intros get the dark color and others
        // white.
        val color = ContextCompat.getColor(
            this, getIntroParams().textAppNameColor
                ?: if (getIntroParams().isDark) R.color.h_intro_dark_color else android.R.color.white
        )
        binding.textAppName.setTextColor(color)

    }

    override fun initContentView(): View {
        binding = HIntroActivityBinding.inflate(layoutInflater)
        // A customView becomes the screen, but binding still refers to the inflated layout's
        // views.
        val customView = customView() ?: binding.root
        setContentView(customView)
        return customView
    }

}
