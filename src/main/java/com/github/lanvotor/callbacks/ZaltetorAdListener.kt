package com.github.lanvotor.callbacks

/**
 * Told when the user taps a shown ad.
 */
fun interface ZaltetorAdListener {
    fun onAdClicked()
}
