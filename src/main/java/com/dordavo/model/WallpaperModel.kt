/*
 * Holds a wallpaper's thumbnail URL together with its full-size URL.
 */
package com.dordavo.model

import androidx.annotation.Keep

@Keep
data class WallpaperModel constructor(
    val thumbnailUrl : String,
    val originalUrl: String
)
