/*
 * Puts plain text on the system clipboard under the label "Copy Text" and shows a short toast.
 */
package com.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardUtils {

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Copy Text", text)
        // The toast below is shown even if no clipboard service was returned.
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.utils_text_copied), Toast.LENGTH_SHORT)
            .show()
    }
}
