/*
 * Holds five string prefix constants, one each for interstitial, rewarded, native, banner and
 * app-open ad tags.
 */
package com.github.zaltetor.applovin.helper

object ApplovinConstants {
    const val APPLOVIN_TAG_INTERS = "APPLOVIN_TAG_INTERS_"
    const val APPLOVIN_TAG_REWARDED = "APPLOVIN_TAG_REWARDED_"
    const val APPLOVIN_TAG_NATIVE = "APPLOVIN_TAG_NATIVE_"
    const val APPLOVIN_TAG_BANNER = "APPLOVIN_TAG_BANNER_"
    const val APPLOVIN_TAG_APP_OPEN = "APPLOVIN_TAG_APP_OPEN_"
}
