/*
 * Subclass of ZalteTorInters that sets the default timeout to 30,000 milliseconds.
 */
package com.github.lanvotor.inters

abstract class ZalteTorOpenAd(private val param: ZalteTorInters.CommonParams): ZalteTorInters(param, null, false, true) {
    override val defaultTimeout: Long
        get() = 3_0000  // unit in millisecond
}
