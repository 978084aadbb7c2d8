/*
 * Enumerates the banner and native ad formats, grouped by size.
 */
package com.github.lanvotor.model

enum class AdType {
    BANNER, NATIVE_BANNER, NATIVE_BANNER_LARGE, NATIVE_LARGE, NATIVE_XL
}
