/*
 * Shows a loading dialog that cannot be cancelled, waits a short delay, then runs a
 * caller-supplied action and dismisses itself. showDialog reads the integer setting adwarning_time
 * through ZalteTorHelper to choose the delay. A negative value runs the action at once with no
 * dialog, zero keeps the 500 ms default, and a positive value such as 1200 replaces it. The stored
 * listener runs only from onViewCreated, after the delay, on the main dispatcher.
 */
package com.github.lanvotor.inters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.github.lanvotor.R
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingDialog: DialogFragment() {
    private var listener = {}
    private var time: Long = 500

    companion object {
        fun showDialog(act: Activity?, listener: ()->Unit): AdLoadingDialog {
            val dialog = AdLoadingDialog()
            // If the activity is invalid, the dialog is returned without being attached and the
            // listener is not run.
            if(!AdUtils.contextValid(act)) return dialog

            dialog.listener = listener
            // Only an AppCompatActivity can host the dialog; any other activity gets neither the
            // dialog nor the listener call.
            if(act != null && AdUtils.contextValid(act)) {
                (act as? AppCompatActivity)?.let { a ->
                    // negative: skip the dialog, zero: keep the default delay
                    val millis = ZalteTorHelper.instance(a).getInt("adwarning_time")
                    if(millis < 0) {
                        listener()
                    } else {
                        if(millis > 0) dialog.time = millis.toLong()
                        a.supportFragmentManager.let { fm ->
                            val ft = fm.beginTransaction()
                            ft.add(dialog, dialog.tag)
                            // Allowing state loss lets the add go through even after the activity
                            // has saved its state.
                            ft.commitAllowingStateLoss()
                        }
                    }
                }
            }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ut_adloading_dialog, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false
        // lifecycleScope cancels this coroutine if the view is destroyed during the delay, and the
        // listener then does not run.
        lifecycleScope.launch(Dispatchers.Main) {
            // wait for little time
            delay(time)

            listener()
            dismissAllowingStateLoss()
        }
    }
}
