/*
 * Ad kind the activity applies; NATIVE loads native ads and hides the banner containers on home.
 */
package com.valvimex

enum class HomeAdType {
    BANNER,
    NATIVE
}
