package com.github.lanvotor.inters

abstract class ZalteTorOpenAd(private val param: ZalteTorInters.CommonParams): ZalteTorInters(param, null, false, true) {
    override fun getDefaultTimeout(): Long {
        // 3_0000 is 30000 ms, which is 30 seconds.
        return 3_0000  // unit in millisecond
    }
}
