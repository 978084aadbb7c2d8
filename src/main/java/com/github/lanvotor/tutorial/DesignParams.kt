/*
 * Holds the settings for one tutorial page as a serializable value: drawable and string resource
 * ids that default to 0, a layout type and a video flag.
 */
package com.github.lanvotor.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.github.lanvotor.tutorial.TutorialBaseAdapter.ItemType
import java.io.Serializable

sealed class DesignParams : Serializable {
    data class TutParams(
        @DrawableRes val media: Int = 0,
        @StringRes val text: Int = 0,
        @StringRes val title: Int = 0,
        val itemType: ItemType = ItemType.DEFAULT,
        val isVideo: Boolean = false
    ) : DesignParams()
}
