/*
 * Functional callback delivering one Boolean result, implementable as a lambda.
 */
package com.github.lanvotor.callbacks

fun interface ZaltetorRewardedListener {
    fun onRewarded(result: Boolean)
}
