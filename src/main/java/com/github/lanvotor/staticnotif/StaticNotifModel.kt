/*
 * Holds one tappable item of the list-style notification: its label, image, button id and optional
 * event name.
 */
package com.github.lanvotor.staticnotif

import androidx.annotation.DrawableRes

data class StaticNotifModel(val title : String , @DrawableRes val image : Int ,val btnId : Int , val eventName : String?)
