/*
 * Sealed set of pager events: a selected page, a scroll step with offsets, or a scroll-state
 * change.
 */
package com.github.lanvotor.onboarding

sealed class ViewPagerState {
    data class PageSelected(private val position: Int, private val hasIntersResponse: Boolean) : ViewPagerState()
    data class PageScrolled(private val position: Int, private val positionOffset: Float, private val positionOffsetPixels: Int) : ViewPagerState()
    data class PageStateChanged(private val state: Int) : ViewPagerState()
}
