package com.github.lanvotor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.github.lanvotor.R

class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Re-checked on every size change, because the chosen mode depends on the current width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMarquee()
    }

    private fun updateMarquee() {
        val textViewWidth = width
        val textPaint = paint
        // Measured with the bold font so the width check matches the text as drawn.
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.font_bold)
        val textWidth = textPaint.measureText(text.toString())

        // Text up to twice the view width is kept as two wrapped lines; width 300 allows 600 px.
        if (textWidth <= textViewWidth * 2) {
            isSingleLine = false
            ellipsize = null
            isSelected = false
            maxLines = 2
        } else {
           // Posted so focus and selection apply after layout, and the marquee only scrolls while
           // selected.
           post {
                requestFocus()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isSelected = true
                maxLines = 1
            }
        }
    }
}
