/*
 * Collects UI helpers that run on the caller's thread and keep no state. They include a
 * luminance-based darkness test, detaching a view from its parent, recoloring a drawable resource
 * by its concrete drawable type, and applying a bold font span to a string. The recoloring and
 * bold helpers return a usable result even when the context is invalid: null and an unstyled
 * string respectively.
 */
package com.github.lanvotor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.github.lanvotor.R

object Extensions {
    fun isColorDark(color: Int, threshold: Double): Boolean {
        // Calculate the relative luminance of the color
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        // Darkness is one minus luminance in the range 0..1. Pure blue (0,0,255) gives luminance
        // 0.114 and darkness 0.886, so it counts as dark for a threshold of 0.5, while white gives
        // 0.
        return 1 - luminance >= threshold
    }

    fun View.removeFromParent() {
        // Views without a parent, or whose parent is not a ViewGroup, are left untouched.
        if (this.parent == null) return
        if (this.parent !is ViewGroup) return
        val parentGroup = this.parent as ViewGroup
        parentGroup.removeView(this)
    }

    fun changeVectorColor(context: Context?, @DrawableRes drawableId: Int, @ColorRes tintColorId: Int, isDarkColor: Boolean = false, appearing: Boolean = true): Drawable? {
        var drawable: Drawable? = null
        // An invalid context, or a resource that cannot be loaded, makes the method return null.
        if (AdUtils.contextValid(context)) {
            ContextCompat.getDrawable(context!!, drawableId).also { it ->
                var colorId = tintColorId
                try {
                    // A non-zero id is resolved as a color resource, and zero falls back to the
                    // library's tutorial color. If resolution throws NotFoundException, the
                    // caller's int is used directly as an ARGB color.
                    colorId = if (tintColorId != 0) tintColorId.let { ContextCompat.getColor(context, it) } else ContextCompat.getColor(context, R.color.zaltetor_tutorial_main_color)
                } catch (_: Resources.NotFoundException) {
                    // keep the raw value as the color
                }

                drawable = it
                // Mutating before tinting keeps the color changes from spreading to other users of
                // the same drawable resource.
                drawable?.mutate()
                when (drawable) {
                    is VectorDrawable -> {
                        // SRC_ATOP paints the color only over the vector's non-transparent pixels,
                        // so its shape stays intact.
                        val filter = PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_ATOP)
                        drawable?.colorFilter = filter
                    }
                    is GradientDrawable -> {
                        (drawable as GradientDrawable?)?.let {
                            // The stroke is 3 px wide, and the fill is changed only when
                            // `appearing` is false.
                            it.setStroke(3, colorId)
                            if (!appearing) {
                                it.setColor(colorId)
                            }
                        }
                    }
                    is LayerDrawable -> {
                        // Layer 0 is recolored only if it is a GradientDrawable, and layer 1 is
                        // treated as the foreground, so the layer list is expected to have at
                        // least two layers.
                        val drawableBackground = (drawable as LayerDrawable).getDrawable(0)
                        var gd: GradientDrawable? = null
                        if (drawableBackground is GradientDrawable) {
                            gd = drawableBackground
                        }

                        val drawableFg = (drawable as LayerDrawable).getDrawable(1)
                        // isDarkColor is checked first and wins over `appearing`. In that case the
                        // background is filled and stroked with the color and the foreground turns
                        // black. With `appearing` only the 2 px stroke and the foreground change.
                        // Otherwise only the foreground is tinted.
                        when {
                            isDarkColor -> {
                                gd?.setColor(colorId)
                                gd?.setStroke(2, colorId)
                                drawableFg?.let {
                                    DrawableCompat.setTint(drawableFg, Color.BLACK)
                                }
                            }
                            appearing -> {
                                gd?.setStroke(2, colorId)
                                drawableFg?.let { DrawableCompat.setTint(drawableFg, colorId) }
                            }
                            else -> {
                                drawableFg?.let { DrawableCompat.setTint(drawableFg, colorId) }
                            }
                        }
                    }
                }
            }


        }
        return drawable
    }

    fun makeTextBold(context: Context?, str: String?, font: Int = R.font.font_bold): SpannableString {
        val sb = SpannableString(str)
        // A null or empty string, an invalid context, or a font that fails to load all return the
        // string unstyled.
        if(str.isNullOrEmpty()) return sb
        if(!AdUtils.contextValid(context)) return sb
        val typeface = ResourcesCompat.getFont(context!!, font) ?: return sb
        // From API 28 the span can carry the loaded typeface. Older versions fall back to plain
        // bold style, and the font argument is ignored there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The span covers the whole string, from index 0 up to its length.
            sb.setSpan(TypefaceSpan(typeface), 0, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            sb
        } else {
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            sb
        }
    }
}
