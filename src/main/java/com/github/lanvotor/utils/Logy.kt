package com.github.lanvotor.utils

import android.util.Log

object Logy {
    @JvmStatic
    fun V(msg: String, prefix: String = "") {
        // Every tag starts with "ZALTETOR_" so one log filter catches all library output.
        val tag = "ZALTETOR_$prefix"
        Log.v(tag,msg)
    }

    @JvmStatic
    fun D(msg: String, prefix: String = "") {
        val tag = "ZALTETOR_$prefix"
        Log.d(tag,msg)
    }

    @JvmStatic
    fun E(msg: String, prefix: String = "") {
        val tag = "ZALTETOR_$prefix"
        Log.e(tag,msg)
    }

    @JvmStatic
    fun W(msg: String, prefix: String = "") {
        val tag = "ZALTETOR_$prefix"
        Log.w(tag,msg)
    }
}
