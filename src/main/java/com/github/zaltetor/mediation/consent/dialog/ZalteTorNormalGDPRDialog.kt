/*
 * A non-cancelable DialogFragment that delegates inflation, view setup, window styling, clicks and
 * dismissal to a ZalteTorBaseGDPRDialog. newInstance builds that helper with the runnable and the
 * optional drawables. The helper lives in a companion field shared by every instance, so the
 * latest newInstance call decides which helper all instances use. The activity is handed to the
 * helper in onCreateView, before any click can store consent.
 */
package com.github.zaltetor.mediation.consent.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

open class ZalteTorNormalGDPRDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Null until newInstance runs; while null, onCreateView returns null and every forwarded
         * call does nothing.
         */
        private var baseGDPRDialog: ZalteTorBaseGDPRDialog? = null

        fun newInstance(
            runnable: Runnable?,
            zugarImageTopSource: Int? = null,
            zugarBtnAcceptSource: Int? = null
        ): ZalteTorNormalGDPRDialog {
            val fragment = ZalteTorNormalGDPRDialog()

            baseGDPRDialog = ZalteTorBaseGDPRDialog().apply {
                gdprRunnable = runnable
                mDialog = fragment
                this.zugarImageTopSource = zugarImageTopSource
                this.zugarBtnAcceptSource = zugarBtnAcceptSource
            }
            // Back presses and outside taps cannot close it, so the user leaves through the
            // buttons.
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseGDPRDialog?.mActivity = activity
        return baseGDPRDialog?.onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseGDPRDialog?.onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        baseGDPRDialog?.onStart()
    }

    /**
     * After any dismissal, the helper runs gdprRunnable with this fragment's activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        baseGDPRDialog?.onDismiss(activity)
    }

    override fun onClick(view: View?) {
        baseGDPRDialog?.onClick(view)
    }
}
