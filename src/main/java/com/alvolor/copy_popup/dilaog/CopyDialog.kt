/*
 * Shows a dialog that loops a bundled raw video and has a checkbox tied to a TranslatePref flag.
 * The first showDialog call shows it and records that it has been opened. Later calls show it only
 * when fromActivityResult is true or canShowCopyPopup() returns false. The view binding exists
 * only between onCreateView and onDestroyView, and every dismissal notifies the listener given to
 * setListener.
 */
package com.alvolor.copy_popup.dilaog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alvolor.R
import com.alvolor.databinding.TrFragmentCopyDialogBinding
import com.alvolor.utils.TranslatePref

class CopyDialog : DialogFragment() {

    private var _binding: TrFragmentCopyDialogBinding? = null
    /**
     * Non-null accessor that is valid only while _binding is set; it throws after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!
    private var listener: CopyDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TrFragmentCopyDialogBinding.inflate(inflater, container, false)
        // Passes this fragment to the layout's data-binding variable, so layout expressions can
        // call into the dialog.
        binding.setDialog(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val safeContext = requireActivity()
        val pref = TranslatePref(safeContext)

        // Builds an android.resource URI that points at the raw resource by its id.
        val gifUrl = "android.resource://" + activity?.packageName + "/" + R.raw.tr_copy
        gifUrl?.let {
            binding.mVideo.setVideoURI(Uri.parse(gifUrl))
            binding.mVideo.start()
            // Starting again on completion makes the video loop.
            binding.mVideo.setOnCompletionListener { binding.mVideo.start() }
        }

        // The checkbox starts from canShowCopyPopup(), and each toggle writes the new state back
        // through setShowAgainCopyPopup.
        binding.btnDontShow.isChecked = pref.canShowCopyPopup()
        binding.copyDesc.isSelected = true

        binding.btnDontShow.setOnCheckedChangeListener { compoundButton, b ->
            if (activity == null)
                return@setOnCheckedChangeListener
            pref.setShowAgainCopyPopup(b)
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background hides the default dialog frame behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dismissed()
    }

    fun showDialog(activity: FragmentActivity?, fromActivityResult: Boolean) {
        activity?.let {
            val tranPref = TranslatePref(it)
            if (!tranPref.isCopyPopupOpened()) {
                // On the very first call it shows the dialog and marks it as opened, so every
                // later call goes through the else branch.
                show(it.supportFragmentManager, tag)
                tranPref.setCopyPopupOpened(true)
            } else if (fromActivityResult || !tranPref.canShowCopyPopup()) {
                show(it.supportFragmentManager, tag)
            }
        }
    }

    interface CopyDismissListener {
        fun dismissed()
    }

    fun setListener(listener: CopyDismissListener?) {
        this.listener = listener
    }
}
