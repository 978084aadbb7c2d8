/*
 * A dialog that offers to open another app given its package name: the name arrives in the
 * arguments bundle under PACK_NAME_KEY, put there by showOpenAppPopup, and the installed check
 * picks between two sets of title, body and button texts. The confirm button hands the package
 * name to AppUtils.checkSpecificApp and then closes the dialog; cancel only closes it.
 */
package uk.co.norvodor.messenger.videochat.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.databinding.LayoutOpenAppBinding
import uk.co.norvodor.messenger.videochat.utils.AppUtils

class OpenAppPopup : DialogFragment() {
    private var _binding: LayoutOpenAppBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutOpenAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packName = arguments?.getString("PACK_NAME_KEY")
        if (packName.isNullOrEmpty()) {
            //need app pack name
            Toast.makeText(context, "Unknown Error!", Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }

        val isAppInstalled = AppUtils.isAppInstalled(requireContext(), packName!!)
        binding.apply {
            // Installed apps get the open-app texts with OK and cancel; otherwise the store texts
            // with yes and no.
            textTitle.text = getString(if (isAppInstalled) R.string.open_app_title else R.string.open_store_title)
            textContent.text = getString(if (isAppInstalled) R.string.open_app_text else R.string.open_store_text)
            textYesOpen.text = getString(if (isAppInstalled) R.string.ok_big else R.string.yes)
            textCancel.text = getString(if (isAppInstalled) R.string.cancel_small else R.string.no)

            textYesOpen.setOnClickListener {
                AppUtils.checkSpecificApp(requireContext(), packName)
                dismissAllowingStateLoss()
            }

            textCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        // dialog is null when the fragment is not shown as a dialog, in which case the call is
        // skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_open_app_dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view.
        _binding = null
    }


    companion object {
        /**
         * The package name goes into arguments rather than a field, so it survives the fragment
         * being recreated.
         */
        fun showOpenAppPopup(activity: FragmentActivity, packName: String) {
            val fragment = OpenAppPopup().apply {
                arguments = bundleOf("PACK_NAME_KEY" to packName)
            }

            fragment.show(activity.supportFragmentManager, "REDIRECT_TAG")
        }
    }

}
