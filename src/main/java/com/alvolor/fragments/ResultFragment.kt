/*
 * Shows a bottom sheet with an editable field that starts with the text passed in through its
 * arguments. Pressing the translate button stores the field's current text on the host
 * TranslateActivity. It then navigates to the translate destination and closes the sheet. The
 * navigation and dismiss steps are skipped when the fragment has no activity or the nav graph has
 * no current destination.
 */
package com.alvolor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvolor.R
import com.alvolor.TranslateActivity
import com.alvolor.databinding.TrFragmentResultBinding

class ResultFragment : BottomSheetDialogFragment() {
    private var translatableText: String? = null
    private lateinit var binding: TrFragmentResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is absent, translatableText stays null and the field starts with no text.
            translatableText = it.getString(KEY_TRANSLATABLE_TEXT)
        }
        setStyle(STYLE_NORMAL, R.style.ResultBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TrFragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layImgTxt.visibility = View.VISIBLE
        binding.translateText.setText(translatableText)
        binding.btnTranslate.setOnClickListener {
            // This reads the field when the button is clicked, so any edits the user made are what
            // get translated.
            translateSelectedText(binding.translateText.text.toString())
        }
    }

    private fun translateSelectedText(text: String) {
        val mActivity = activity as TranslateActivity?
        if (mActivity == null) {
            return
        }
        // This is stored before the navigation check, so the activity holds the text even when
        // navigation is skipped.
        mActivity.translateText = text
        // Nothing to navigate from while the nav graph has no current destination
        if (findNavController().currentDestination == null) {
            return
        }
        findNavController().navigate(R.id.translateFragment)
        // The sheet closes only after navigation succeeds, so on an early return it stays open.
        dismiss()
    }

    companion object {
        private const val KEY_TRANSLATABLE_TEXT = "translatable_text"

        /**
         * This is the public entry point; it always passes a non-null string, so the argument key
         * is always set.
         */
        fun instance(translatableText: String): ResultFragment {
            return newInstance(translatableText)
        }

        private fun newInstance(translatableText: String?) = ResultFragment().apply {
            arguments = Bundle().apply {
                // A null value leaves the bundle empty rather than storing a null entry.
                translatableText?.let { putString(KEY_TRANSLATABLE_TEXT, it) }
            }
        }
    }
}
