/*
 * Base for a non-cancelable exit-confirmation dialog whose layout subclasses provide. A subclass
 * Builder collects an ExitConfigure and ExitListener, and showExit puts the dialog type and
 * configure into the fragment arguments before adding it. onCreate reads them back, onViewCreated
 * wires both buttons and picks the native or default design, onResume loads a native ad into
 * nativeLarge, and onStart sizes and places the window.
 */
package com.github.lanvotor.exit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.github.lanvotor.R
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigsNative
import com.github.lanvotor.utils.AdUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

abstract class BaseExitDialog : DialogFragment() {

    /**
     * onCreate reads it back with getSerializable, so it travels through the arguments bundle as a
     * Serializable value.
     */
    abstract class ExitConfigure(
        cfnn: ConfigurationWithAds.CallbackForNative?
    ) : ConfigurationWithAds("exit", null, null, cfnn,
        keyConfigsNative = KeyConfigsNative("exit_native_enabled")
    ) {
        @ColorRes
        var mainColor = R.color.zaltetor_tutorial_main_color
        /**
         * Fixed at 1f, the strongest window dim, and applied in onStart.
         */
        val dimAmount = 1f
    }

    interface ExitListener {
        fun onExit()
    }

    /**
     * designWithNative is chosen only when a configure exists and the exit_native_enabled flag is
     * true; both receive a color resource id.
     */
    protected abstract fun designDefault(@ColorRes mainColor: Int)
    protected abstract fun designWithNative(@ColorRes mainColor: Int)

    protected abstract val btnExit: TextView
    protected abstract val btnCancel: TextView
    protected abstract val nativeLarge: LinearLayout?

    private var configure: ExitConfigure? = null
    private var exitListener: ExitListener? = null

    private var dialogType = DialogType.CENTER

    /**
     * Self-typed builder: each setter returns this cast to T, so subclass methods stay reachable
     * in a chain; the cast holds only when T is the subclass itself.
     */
    abstract class Builder<T : Builder<T>>(private val activity: FragmentActivity?) {
        private var configure: ExitConfigure? = null
        private var exitListener: ExitListener? = null

        fun setConfigure(configure: ExitConfigure): T {
            this.configure = configure
            @Suppress("UNCHECKED_CAST")
            return this as T
        }

        fun setExitListener(exitListener: ExitListener?): T {
            this.exitListener = exitListener
            @Suppress("UNCHECKED_CAST")
            return this as T
        }

        /**
         * Does nothing for an invalid activity; the listener goes onto the instance, while dialog
         * type and configure go into the arguments read by onCreate.
         */
        protected fun showExit(exitDialog: BaseExitDialog, dialogType: DialogType = DialogType.CENTER) {
            if (!AdUtils.contextValid(activity)) return

            val fm = activity!!.supportFragmentManager
            val ft = fm.beginTransaction()

            exitDialog.setExitListener(this.exitListener)
            exitDialog.arguments = bundleOf(
                "dialogType" to dialogType,
                "configure" to configure
            )

            // commitAllowingStateLoss lets this run after the activity has saved its state, where
            // commit would throw.
            ft.add(exitDialog, exitDialog.tag)
            ft.commitAllowingStateLoss()
        }

    }

    enum class DialogType(val gravity: Int) {
        BOTTOM(Gravity.BOTTOM),
        CENTER(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss, so only the buttons close the dialog.
        isCancelable = false
        dialogType = arguments?.let {
            // API 33 adds the typed getSerializable; older levels use the untyped call with a safe
            // cast, and a missing or mismatched value falls back to CENTER.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("dialogType", DialogType::class.java)
            } else {
                it.getSerializable("dialogType") as? DialogType
            }
        } ?: DialogType.CENTER
        configure = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("configure", ExitConfigure::class.java)
            } else {
                it.getSerializable("configure") as? ExitConfigure
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog loads the native ad again; the !! is
        // needed because an abstract property cannot be smart-cast.
        if (AdUtils.contextValid(activity) && nativeLarge != null) {
            configure?.loadNative(requireActivity(), nativeLarge!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnExit.setOnClickListener { closeApp() }
        btnCancel.setOnClickListener { stayApp() }
        designConfigurations()
    }

    private fun designConfigurations() {
        val ctx = view?.context ?: return
        // Example: a configure with the flag false still supplies its mainColor but gets
        // designDefault; with no configure the tutorial color is used.
        val enabled = ZalteTorHelper.instance(ctx).getBoolean("exit_native_enabled")

        val useNative = configure != null && enabled
        val mainColor = configure?.mainColor ?: R.color.zaltetor_tutorial_main_color

        if (useNative) {
            designWithNative(mainColor)
        } else {
            designDefault(mainColor)
        }
    }

    /**
     * Dismissing triggers onDismiss, so onExit fires even when the user stays.
     */
    protected fun stayApp() {
        Firebase.analytics.logEvent("user_in_app_from_exit_dialog", null)
        dismissAllowingStateLoss()
    }

    protected fun closeApp() {
        Firebase.analytics.logEvent("user_exit_with_dialog", null)
        activity?.finishAndRemoveTask()
    }

    override fun onStart() {
        super.onStart()
        Firebase.analytics.logEvent("exit_opened", null)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        // BOTTOM spans the full width; CENTER uses 90%, e.g. 972 of 1080 pixels.
        val width = if (dialogType == DialogType.BOTTOM) {
            displayMetrics.widthPixels
        } else {
            0.9f * displayMetrics.widthPixels
        }
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setDimAmount(configure?.dimAmount ?: 1f)
        dialog?.window?.setGravity(dialogType.gravity)
    }

    fun setExitListener(exitListener: ExitListener?) {
        this.exitListener = exitListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        exitListener?.onExit()
    }

}
