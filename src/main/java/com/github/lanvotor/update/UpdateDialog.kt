/*
 * Decides from the stored "update_status" string whether the user sees an update prompt before
 * going on. showDialog is the entry point: for "flexible" or "immediate" it adds this
 * non-cancelable dialog with the caller's listener, and for any other value it calls the listener
 * with true at once. In the dialog, the update button opens the app's store page and leaves the
 * dialog up. The cancel button either lets the caller continue or closes the task, depending on
 * the status read again at click time.
 */
package com.github.lanvotor.update

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.github.lanvotor.R
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.AdUtils
import com.github.lanvotor.utils.Logy
import java.io.Serializable

class UpdateDialog : DialogFragment(), View.OnClickListener {

    /**
     * Kept only in memory and never written to the fragment's arguments or saved state, so it must
     * be set before the dialog is added and is null after recreation.
     */
    private var listener: UpdateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored after recreation has lost its listener; the recreated activity asks
        // again with its own, so the restored one goes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_update, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View?>(R.id.btnUpdate)?.setOnClickListener(this)
        view.findViewById<View?>(R.id.btnCancel)?.setOnClickListener(this)
    }

    fun setListener(listener: UpdateListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClick(view: View?) {
        // Nothing happens if the fragment is no longer attached to an activity.
        activity?.let {
            val updateStatus = ZalteTorHelper.instance(it).getString("update_status")
            if (view?.id == R.id.btnUpdate) {
                // The dialog is neither dismissed nor is the listener called here, so it is still
                // showing if the user comes back without updating.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + it.packageName)))
                logD("status = $updateStatus, user wants to update it!")
            } else if (updateStatus == "flexible") {
                logD("status = flexible, go next activity")
                listener?.onResponse(true)
                dismissAllowingStateLoss()
            } else if (updateStatus == "immediate") {
                logW("status = immediate, finish activity ")
                // On cancel with "immediate", this activity and those below it in the same task
                // are finished, and the listener is never called.
                ActivityCompat.finishAffinity(it)
            } else {
                // Any other status, such as a value changed since showDialog ran, is handled like
                // "flexible".
                listener?.onResponse(true)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun logD(s: String) {
        Logy.D(s, "UpdateDialog_")
    }

    private fun logW(s: String) {
        Logy.W(s, "UpdateDialog_")
    }

    /**
     * The listener is declared Serializable, so implementations must be serializable too.
     */
    interface UpdateListener : Serializable {
        fun onResponse(success: Boolean)
    }

    companion object {
        fun showDialog(activity: FragmentActivity?, listener: UpdateListener) {
            // The Activity overload is chosen here, so a null or destroyed activity returns
            // without ever calling the listener.
            if (!AdUtils.contextValid(activity)) {
                return
            }
            val updateStatus = ZalteTorHelper.instance(activity!!).getString("update_status")
            if (updateStatus == "flexible" || updateStatus == "immediate") {
                val dialogManager = activity.supportFragmentManager
                val trans = dialogManager.beginTransaction()
                val dialog = UpdateDialog()
                dialog.setListener(listener)
                trans.add(dialog, dialog.tag)
                // Committing with state loss allowed avoids the exception a plain commit throws
                // after the activity has saved its state.
                trans.commitAllowingStateLoss()
            } else {
                // No prompt is needed, so the caller continues synchronously with true.
                listener.onResponse(true)
            }
        }


    }
}
