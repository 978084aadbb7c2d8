/*
 * Functional callback receiving two CPM values, so a lambda can implement it.
 */
package com.github.lanvotor.callbacks

fun interface ZaltetorImpressionListener {
    fun onImpressionNew(admobCpm: Double, mpvCpm: Double)
}
