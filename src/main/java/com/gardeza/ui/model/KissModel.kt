/*
 * Parcelable pair of an id and a drawable resource id, passed as a navigation argument.
 */
package com.gardeza.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class KissModel(
    val id: Int,
    val source: Int,
) : Parcelable
