package com.github.lanvotor.tutorial

import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import com.github.lanvotor.R
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.abs

class CustomPageTransformer : ViewPager.PageTransformer {

    private val animResId = R.anim.tutor_fade_in

    // Pages now in view; a page fades in once each time it comes into view.
    private val visiblePages: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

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
        // The fade-in starts once each time a page comes into view, not on every transform call.
        if (abs(position) >= 1f) {
            visiblePages.remove(view)
        } else if (visiblePages.add(view)) {
            val animation = AnimationUtils.loadAnimation(view.context, animResId)
            view.startAnimation(animation)
        }
    }
}
