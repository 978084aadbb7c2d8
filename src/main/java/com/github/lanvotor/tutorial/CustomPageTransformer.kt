package com.github.lanvotor.tutorial

import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import com.github.lanvotor.R
import kotlin.math.abs

class CustomPageTransformer : ViewPager.PageTransformer {

    private val animResId = R.anim.tutor_fade_in

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        // Offsets the page by its own width times position, e.g. width 1080 at position 0.5 shifts
        // it 540px.
        val translationX = pageWidth * position
        // Height shrinks linearly, from full at position 0 to zero at a distance of one page.
        val scale = 1 - abs(position)
        try {
            view.translationX = translationX
            view.scaleY = scale
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // The fade-in restarts on every transform call, not once per page.
        val animation = AnimationUtils.loadAnimation(view.context, animResId)
        view.startAnimation(animation)
    }
}
