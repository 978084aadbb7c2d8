package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * Stand-in for dotsindicator's DotsIndicator (its AAR is not served, only its POM): one round dot
 * per page of the attached ViewPager, the current page's dot in the selected colour.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var selectedColor = Color.DKGRAY
    private var pager: ViewPager? = null

    fun attachTo(viewPager: ViewPager) {
        pager = viewPager
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(viewPager.adapter?.count ?: 0) {
            addView(View(context), LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = refresh()
        })
        refresh()
    }

    fun setSelectedDotColor(color: Int) {
        selectedColor = color
        refresh()
    }

    private fun refresh() {
        val current = pager?.currentItem ?: 0
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == current) selectedColor else Color.LTGRAY)
            }
        }
    }
}
