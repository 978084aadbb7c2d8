package com.github.lanvotor.update

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.lanvotor.R
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.github.lanvotor.utils.AdUtils

class DebugRcDialog : DialogFragment() {

    private var listener: UpdateDialog.UpdateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_rc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        // Throws if no local defaults are set. The adapter edits a copy, so stored defaults change
        // only on confirm and are dropped otherwise.
        val hm = ZalteTorConfigApp.localDefaults!!
        val rcItemAdapter = RcItemAdapter(HashMap(hm))
        rv.adapter = rcItemAdapter

        view.findViewById<View>(R.id.confirm)?.setOnClickListener {
            val newHM = rcItemAdapter.hm
            ZalteTorConfigApp.localDefaults = newHM
            dismissAllowingStateLoss()
        }
    }

    fun setListener(listener: UpdateDialog.UpdateListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout draw its own background edge to edge.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs once when the dialog is dismissed, not when the app goes to the background.
        listener?.onResponse(true)
    }

    companion object {

        /**
         * Shows the dialog when the device is shaken; otherwise reports a response to the listener.
         */
        fun showDialog(activity: FragmentActivity?, listener: UpdateDialog.UpdateListener) {
            if (!AdUtils.contextValid(activity)) return
            // The detector reports once. A shake within its window shows the dialog, and the
            // listener then hears from onDismiss. Otherwise the listener is told at once. In both
            // cases it gets true.
            ShakeDetector(activity!!, {
                if (it) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    DebugRcDialog().apply {
                        setListener(listener)
                        // tag is still null on a new fragment, so the dialog is added without a
                        // tag.
                        transaction.add(this, tag)
                        // Allows the add after state is saved, at the cost of losing it if the
                        // activity is recreated.
                        transaction.commitAllowingStateLoss()
                    }
                } else listener.onResponse(true)
            })
        }

    }
}
