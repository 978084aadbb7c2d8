/*
 * Selects whether home-screen ads appear as banner slots or a native slot.
 */
package com.gardeza

enum class HomeAdType {
    BANNER,
    NATIVE
}
