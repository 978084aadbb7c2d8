/*
 * Runs YoYo view animations, with shortcuts that play one technique on each given view using the
 * default 400 ms duration and no repeat.
 */
package com.utils

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class AnimatorUtils {
    companion object {

        /**
         * An optional runnable runs from YoYo's end callback, and repeatCount is passed straight
         * to repeat.
         */
        fun animate(
            view: View,
            techniques: Techniques,
            runnable: Runnable? = null,
            repeatCount: Int = 0,
            duration: Long = 400
        ) {
            YoYo.with(techniques)
                .duration(duration)
                .repeat(repeatCount)
                .onEnd {
                    runnable?.run()
                }
                .playOn(view)
        }

        fun shake(vararg views: View) {
            for (v in views) animate(v, Techniques.Shake)
        }

        fun zoomIn(vararg views: View) {
            for (v in views) animate(v, Techniques.ZoomIn)
        }

        fun bounceIn(vararg views: View) {
            for (v in views) animate(v, Techniques.BounceIn)
        }

        fun slideInLeft(vararg views: View) {
            for (v in views) animate(v, Techniques.SlideInLeft)
        }

        /**
         * animationEnd is attached to every view's animation, so with three views it runs three
         * times, once as each one ends.
         */
        fun slideOutLeft(views: Array<View>, animationEnd: Runnable) {
            for (v in views) animate(v, Techniques.SlideOutLeft, animationEnd)
        }

        fun slideInRight(vararg views: View) {
            for (v in views) animate(v, Techniques.SlideInRight)
        }

        /**
         * Follows the same per-view rule as slideOutLeft.
         */
        fun slideOutRight(views: Array<View>, animationEnd: Runnable) {
            for (v in views) animate(v, Techniques.SlideOutRight, animationEnd)
        }


    }
}
