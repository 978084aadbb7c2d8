/*
 * Declares a one-method callback that receives a single finished flag.
 */
package com.github.lanvotor.callbacks

interface ZalteTorIntersListener {
    fun finished(finished: Boolean)
}
