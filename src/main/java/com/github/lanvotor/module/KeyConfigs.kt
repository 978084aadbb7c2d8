/*
 * Holds the setting key names that enable interstitial, top and bottom ads.
 */
package com.github.lanvotor.module

import java.io.Serializable

class KeyConfigs(
    val intersEnableKey: String,
    val topEnableKey: String,
    val bottomEnableKey: String,
) : Serializable
