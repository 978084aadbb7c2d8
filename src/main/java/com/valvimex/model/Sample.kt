/*
 * Holds one remote sample entry with its URL, thumbnail and id, plus a DiffUtil callback that list
 * adapters use to work out item changes.
 */
package com.valvimex.model

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class Sample(
    val url: String,
    val thumbnail: String,
    val id: String
) {
    companion object {
        val SAMPLE_DIFF: DiffUtil.ItemCallback<Sample> = object : DiffUtil.ItemCallback<Sample>() {
            override fun areItemsTheSame(oldItem: Sample, newItem: Sample): Boolean {
                // Identity compares all three fields, the same test as content equality, so a
                // change to any field counts as a removal plus an insertion rather than an
                // in-place update.
                return oldItem.url == newItem.url && oldItem.thumbnail == newItem.thumbnail
                        && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Sample, newItem: Sample): Boolean {
                return oldItem.url == newItem.url && oldItem.thumbnail == newItem.thumbnail
                        && oldItem.id == newItem.id
            }
        }
    }
}
