/*
 * Shows short toasts built from a string resource, and does nothing when the context is null.
 */
package com.valvimex.utils

import android.content.Context
import android.widget.Toast

object Utils {

    fun toast(context: Context?, message: Int) = toast(context, message, null)

    private fun toast(context: Context?, message: Int?,
                      str: String?) {
        context ?: return
        // A resource ID takes priority over the plain string, and when both are null no toast is
        // shown.
        when {
            message != null -> Toast.makeText(context, context.getString(message),
                Toast.LENGTH_SHORT).show()
            str != null -> Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
        }
    }
}
