/*
 * Ties each home menu entry to a title string and an image drawable resource id. The declaration
 * order sets the row order of the home list.
 */
package com.gardeza.ui.home

import com.gardeza.R

enum class HomeMenu(
    val title: Int,
    val source: Int
) {
    CREATE_EMOJI(
        R.string.create_your_lip_sticker,
        R.drawable.kiss_image_home_create_sticker
    ),
    LIP_EMOJIS(
        R.string.best_lip_emojis,
        R.drawable.kiss_image_home_lip_emojis
    ),
}
