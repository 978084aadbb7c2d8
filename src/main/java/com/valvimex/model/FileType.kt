/*
 * Media categories, each paired with a wildcard MIME type pattern.
 */
package com.valvimex.model

import androidx.annotation.Keep

@Keep
enum class FileType(val mimeType: String) {
    IMAGE("image/*"),
    VIDEO("video/*"),
    AUDIO("audio/*")
}
