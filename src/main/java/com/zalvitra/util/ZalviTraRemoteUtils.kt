/*
 * Exposes the "show_callend_screen" remote boolean, read through a ZalteTorHelper bound to the
 * given context.
 */
package com.zalvitra.util

import android.content.Context
import com.github.lanvotor.helper.ZalteTorHelper

object ZalviTraRemoteUtils{

    @JvmStatic
    fun isCallEndScreenEnabled(context: Context): Boolean {
        return ZalteTorHelper.instance(context).getBoolean("show_callend_screen")
    }


}
