/*
 * Holds the setting key name that enables native ads.
 */
package com.github.lanvotor.module

import java.io.Serializable

class KeyConfigsNative(
    val nativeEnableKey: String,
) : Serializable
