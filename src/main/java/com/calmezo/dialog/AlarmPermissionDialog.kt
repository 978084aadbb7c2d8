/*
 * Shows a dialog with allow and close actions. start creates the dialog, attaches the listener and
 * shows it, and a tap on allow calls the listener before dismissing. The listener is kept only in
 * a field, not in arguments. A dialog that the fragment manager recreates, for example after a
 * configuration change, therefore has no listener, and allow then only dismisses.
 */
package com.calmezo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calmezo.R
import com.calmezo.databinding.FakeAlarmDialogBinding

class AlarmPermissionDialog : DialogFragment(R.layout.fake_alarm_dialog) {

    interface OnAlarmPermissionDialogListener {
        fun allow()
    }

    private lateinit var binding: FakeAlarmDialogBinding

    private var mListener: OnAlarmPermissionDialogListener? = null
    private fun setOnAlarmPermissionDialogListener(listener: OnAlarmPermissionDialogListener?) {
        this.mListener = listener
    }

    companion object {
        fun start(
            activity: FragmentActivity, listener: OnAlarmPermissionDialogListener
        ) {
            val dialog = AlarmPermissionDialog().apply {
                setOnAlarmPermissionDialogListener(listener)
            }
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FakeAlarmDialogBinding.bind(view)
        binding.textAllow.setOnClickListener {
            mListener?.allow()
            dismissAllowingStateLoss()
        }
        binding.textClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Clears the default window background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
