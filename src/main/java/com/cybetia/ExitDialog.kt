/*
 * Builds the exit dialog on BaseExitDialog, inflating its layout through view binding and giving
 * the base class its exit and cancel buttons and the container for a large native view. The base
 * class calls designWithNative or designDefault with a color resource. Both tint the header image
 * and the icon background with that color, and the cancel button gets white in the native case or
 * the same color otherwise. Button and title texts are made bold once the view exists, and the
 * binding is cleared when the view is destroyed.
 */
package com.cybetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.github.lanvotor.exit.BaseExitDialog
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.utils.Extensions
import com.welrotro.R
import com.welrotro.databinding.HighappDialogExitBinding

class ExitDialog : BaseExitDialog() {

    private var _binding: HighappDialogExitBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the overriding getters below
     * work only while the view exists.
     */
    private val binding get() = _binding!!

    override val btnExit: TextView get() = binding.btnExit
    override val btnCancel: TextView get() = binding.btnCancel
    override val nativeLarge: LinearLayout get() = binding.nativeLarge

    override fun designWithNative(label: Int) {
        buttonCancelConfiguration(R.color.white)
        headerConfiguratiton(label)
    }

    override fun designDefault(label: Int) {
        buttonCancelConfiguration(label)
        headerConfiguratiton(label)
    }

    private fun headerConfiguratiton(labelColor: Int) {
        val headerVector = Extensions.changeVectorColor(requireContext(), R.drawable.h_exit_top, labelColor, isDarkColor = false)
        val iconVector = Extensions.changeVectorColor(requireContext(), R.drawable.h_exit_icon_bg, labelColor, isDarkColor = false)
        binding.imgHeader.setImageDrawable(headerVector)
        binding.iconBg.background = iconVector
    }

    private fun buttonCancelConfiguration(labelColor: Int) {
        // Resolves the resource ID to a color int, shadowing the parameter.
        val labelColor = ContextCompat.getColor(requireContext(), labelColor)
        // At the 0.3 threshold of Extensions.isColorDark, a dark background gets white text and a
        // light one gets h_exit_button_color text.
        val isColorDark = Extensions.isColorDark(labelColor, 0.3)

        val btnTextColorID = if (isColorDark) R.color.white else R.color.h_exit_button_color
        val btnTextColor = ContextCompat.getColor(requireContext(), btnTextColorID)

        binding.btnCancel.setBackgroundColor(labelColor)
        binding.btnCancel.setTextColor(btnTextColor)
    }

    class Builder(activity: FragmentActivity)
        : BaseExitDialog.Builder<Builder>(activity) {
        /**
         * Creates a fresh ExitDialog on each call and hands it to the base builder's showExit.
         */
        fun show() {
            showExit(ExitDialog())
        }
    }

    class ExitConfigure(cfn: ConfigurationWithAds.CallbackForNative?)
        : BaseExitDialog.ExitConfigure(cfn)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HighappDialogExitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the texts set by the layout and replaces them with bold versions.
        val exit = binding.btnExit.text.toString()
        val cancel = binding.btnCancel.text.toString()
        val title = binding.dialogTitle.text.toString()
        binding.btnExit.text = Extensions.makeTextBold(context, exit)
        binding.btnCancel.text = Extensions.makeTextBold(context, cancel)
        binding.dialogTitle.text = Extensions.makeTextBold(context, title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog keeps no reference to the destroyed views.
        _binding = null
    }

}
