/*
 * Lets the user drag a view horizontally. On press it records the offset between the view's left
 * edge and the finger. Each move then places the view's left edge at the finger's position plus
 * that offset and reports that position as a fraction of screenWidth.
 */
package com.dordavo.helper

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View

class CustomTouchListener constructor(private val screenWidth: Int,
    private val onCurrentRatio: (ratio: Float) -> Unit) : View.OnTouchListener {

    companion object {
        private const val TAG = "CustomTouchListener"
    }

    private var dX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {

                // Keeping this offset stops the view from jumping so that its left edge sits under
                // the finger. For example, view.x 200 touched at rawX 250 gives dX -50.
                dX = view.x - event.rawX
            }

            MotionEvent.ACTION_MOVE -> {

                // This is reported on every move, even when the bounds check below refuses the
                // move. With screenWidth 1000, dX -50 and rawX 550, ratio is 0.5.
                var ratio = (event.rawX + dX) / screenWidth
                onCurrentRatio(ratio)
                Log.d(TAG, "onTouch: ratio$ratio")

                val newX = event.rawX + dX

                // The strict bounds keep the whole view inside the screen width, and a duration of
                // 0 moves it at once.
                if (newX > 0 && newX < screenWidth - view.width) view.animate()
                    .x(newX)
                    .setDuration(0)
                    .start()
            }
            else -> return true
        }

        // Returning true consumes every event, which also keeps MOVE events arriving after DOWN.
        return true
    }
}
