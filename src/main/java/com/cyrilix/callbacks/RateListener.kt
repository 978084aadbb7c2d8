/*
 * Receives a rating, or -1 if none, and whether it followed a store visit.
 */
package com.cyrilix.callbacks

fun interface RateListener {
    fun onRated(rating: Float, fromStore: Boolean)
}
