/*
 * Renders a ShimmerFrameLayout through a grayscale paint at 70% opacity and blanks out views added
 * with the one-argument addView. allChildren collects leaf views recursively; text views lose
 * their text and get a light gray background, and image and media views turn gray at half opacity.
 * Other addView overloads skip this graying. draw and dispatchDraw both wrap drawing in a layer
 * carrying the grayscale filter.
 */
package com.github.lanvotor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout

class GrayscaledShimmerFrameLayout(context: Context) : ShimmerFrameLayout(context) {

    private val paint = Paint()

    /**
     * Each output colour channel becomes 0.33 times the sum of red, green and blue, with alpha
     * unchanged; pure red 255 ends up about 84 in all three channels.
     */
    init {
        // Create a ColorMatrix for grayscale effect
        val grayscaleMatrix = ColorMatrix().apply {
            set(
                floatArrayOf(
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        }
        paint.colorFilter = ColorMatrixColorFilter(grayscaleMatrix)

        // Reduce shimmer effect opacity
        alpha = 0.7f
    }

    // Get all child of a view including nested children
    val View.allChildren: List<View>
        get() {
            // Only leaves are returned: an empty ViewGroup contributes nothing, and a group whose
            // class name contains "nativead.MediaView" is kept as one leaf rather than descended
            // into.
            val list = mutableListOf<View>()
            if (this is ViewGroup && !this.javaClass.name.contains("nativead.MediaView")) {
                for (i in 0 until childCount) {
                    list.addAll(getChildAt(i).allChildren)
                }
            } else
                list.add(this)
            return list
        }

    // Grey out text, image and media children before adding the view
    override fun addView(child: View?) {
        child?.let { parent ->
            parent.allChildren.forEach { child ->
                when {
                    child is TextView -> {
                        child.setBackgroundColor(Color.LTGRAY)
                        // Texts of one to three characters are cleared at their current width;
                        // empty or longer texts also get a 250 px minimum width so they show as a
                        // gray bar.
                        if (child.text.isNotEmpty() && child.text.length <= 3) {
                            child.text = ""
                        } else {
                            child.setMinWidth(250)
                            child.text = ""
                        }
                    }

                    // Matches on simple class name, so any class with "MediaView" in its name
                    // qualifies whatever its package.
                    child is ImageView || child.javaClass.simpleName.contains("MediaView") -> {
                        child.setBackgroundColor(Color.LTGRAY)
                        child.alpha = 0.5f
                    }
                }
            }
        }

        // A null child skips the graying and is passed on as is.
        super.addView(child)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save the layer and use the paint for canvas drawing
        canvas.saveLayer(null, paint)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        // Save the layer and use the paint for canvas drawing
        canvas.saveLayer(null, paint)
        super.draw(canvas)
        canvas.restore()
    }
}
