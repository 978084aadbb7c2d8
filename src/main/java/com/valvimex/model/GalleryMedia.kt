/*
 * Immutable record of one media item: its URI, name, category, date and duration.
 */
package com.valvimex.model

import android.net.Uri

import androidx.annotation.Keep

@Keep
data class GalleryMedia(
    val uri: Uri? = null,
    val name: String? = null,
    val type: FileType,
    val date: Long = 0,
    val duration: Long = 0
)
