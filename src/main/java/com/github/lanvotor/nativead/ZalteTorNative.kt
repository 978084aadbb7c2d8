/*
 * Applies a custom color scheme to a loaded native ad: a tinted call-to-action background, an
 * advertiser label background, and headline and body text colors. The public setCustomDesign
 * builds the design, stores it as pending and applies it at once to whatever loadedAd currently
 * holds. The first change saves the original button background, advertiser color and headline
 * color so resetColors can restore them. afterAdLoaded reapplies the pending design once and then
 * clears it.
 */
package com.github.lanvotor.nativead

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.github.lanvotor.R
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.callbacks.ZaltetorImpressionListener
import com.github.lanvotor.helper.ZalteTorViewAd
import com.github.lanvotor.model.AdType
import com.github.lanvotor.utils.Extensions

abstract class ZalteTorNative : ZalteTorViewAd<ZalteTorNative> {

    abstract class Builder<T : Builder<T>>(activity: Activity) : ZalteTorViewAd.Builder<ZalteTorNative, T>(activity) {

        protected var adType: AdType? = null

        /**
         * The unchecked cast to T relies on T being the concrete builder subclass.
         */
        fun setNativeListener(nativeListener: ZaltetorAdListener): T = setListener(nativeListener) as T

        fun setNativeSize(adType: AdType): T {
            this.adType = adType
            return this as T
        }

    }

    /**
     * Original look, captured only before the first customization; null means nothing has been
     * saved.
     */
    private var mainColor: Int? = null
    private var mainDrawable: Drawable? = null

    /**
     * Pending design, kept until afterAdLoaded applies it.
     */
    private var customMainColor: Int? = null
    private var customDrawable: Drawable? = null
    private var customContentColor: Int? = null

    /**
     * Original headline text color, captured the first time a content color is applied.
     */
    private var contentColor: Int? = null

    constructor(
        activity: Activity,
        adUnitId: String?,
        container: LinearLayout?,
        adType: AdType,
        listener: ZaltetorAdListener? = null,
        enable: Boolean = false,
        impressionListener: ZaltetorImpressionListener? = null
    ) : super(activity, adUnitId, container, listener, false, enable, impressionListener, adType)

    fun setCustomDesign(
        @ColorRes color: Int = 0,
        @ColorRes contentColor: Int? = null
    ) {
        // A color of 0 means no resource, so the else branch leaves every view unchanged.
        if (color != 0) {
            val colorInt = ContextCompat.getColor(activity, color)
            // The drawable is mutated so that tinting does not change other users of the shared
            // drawable state.
            val drawable = (ContextCompat.getDrawable(activity, R.drawable.btn_native_bg)?.mutate() as GradientDrawable).also {
                it.setColor(colorInt)
            }
            // The design is stored so it can be applied again once an ad view exists.
            customMainColor = colorInt
            customDrawable = drawable
            customContentColor = contentColor
            setCustomDesign(drawable, colorInt, contentColor)
        } else {
            setCustomDesign(null, 0, null)
        }
    }

    private fun setCustomDesign(
        drawable: Drawable? = null,
        color: Int = 0,
        contentColor: Int? = null
    ) {
        // While loadedAd is null, all four lookups are null and nothing changes.
        val button = loadedAd?.findViewById<View?>(R.id.ad_call_to_action)
        val advertiser = loadedAd?.findViewById<View?>(R.id.ad_attribution)
        val headline = loadedAd?.findViewById<View?>(R.id.ad_headline)
        val body = loadedAd?.findViewById<View?>(R.id.ad_body)

        // Set view background
        drawable?.let {
            // Copy defaults colors before modification
            if (mainDrawable == null) {
                // The originals are captured only once, so repeated designs cannot overwrite them.
                mainDrawable = button?.background
                mainColor = (advertiser?.background as ColorDrawable?)?.color
            }
            button?.background = it
            advertiser?.setBackgroundColor(color)
        }

        // Set text color
        contentColor?.let { id ->
            // Set button text color
            (button as? TextView?)?.let {
                val colorId =
                    if (Extensions.isColorDark(color, 0.3)) android.R.color.white else android.R.color.black
                it.setTextColor(ContextCompat.getColor(activity, colorId))
            }
            // The value may be a color resource id or an already resolved color
            val color = try {
                ContextCompat.getColor(activity, id)
            } catch (e: Resources.NotFoundException) {
                id
            }

            // Set headline text color
            (headline as? TextView?)?.let {
                if (this.contentColor == null) this.contentColor = it.currentTextColor
                it.setTextColor(color)
            }
            // Set body text color
            (body as? TextView?)?.let { it.setTextColor(color) }
        }
    }

    fun resetColors() {
        if (mainColor != null && mainDrawable != null) {
            // The saved headline color is already resolved, so getColor throws and the raw value
            // is used. If no advertiser ColorDrawable was found, mainColor stays null and reset
            // does nothing.
            setCustomDesign(mainDrawable, mainColor!!, contentColor)
            contentColor = null
            mainColor = null
            mainDrawable = null
        }
    }

    override fun afterAdLoaded() {
        // Returns early when no design is pending.
        customMainColor ?: return
        customDrawable ?: return
        setCustomDesign(customDrawable, customMainColor!!, customContentColor)
        // The pending design is cleared, so later loads keep the default colors.
        customMainColor = null
        customDrawable = null
        customContentColor = null
    }

}
