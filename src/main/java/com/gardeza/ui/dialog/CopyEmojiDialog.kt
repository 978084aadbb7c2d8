/*
 * Shows a bottom sheet that copies one emoji, held in curEmojiText, to the clipboard repeated 15,
 * 30, 50 or a typed number of times. open() stores the emoji text in the arguments and onCreate
 * reads it back, so it is set before any listener can fire. Every copy goes through
 * copyToClipboard, which builds the repeated string, and fillInfoText, which reports the count.
 * The preset buttons do their work inside the block handed to the host's showInters, while the
 * custom button copies at once. The host must be a KissMainActivity, because onResume, onClick and
 * onDestroyView cast to it.
 */
package com.gardeza.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gardeza.KissMainActivity
import com.gardeza.R
import com.gardeza.databinding.DialogCopyEmojiBinding
import com.gardeza.utils.EmojiUtils

class CopyEmojiDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it is only usable from there until the view is destroyed.
     */
    private lateinit var binding: DialogCopyEmojiBinding

    /**
     * Set from the fragment arguments that open() gives, so a recreated dialog has it too.
     */
    var curEmojiText: String? = null
        private set

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes the banner container from the layout to loadBottom.
        activity?.let {
            (activity as KissMainActivity).mKissConfigure?.loadBottom(it, binding.layoutBanner)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one open() writes.
        curEmojiText = arguments?.getString("emoji_text")
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogAnimations)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCopyEmojiBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.imageCopy15.setOnClickListener(this)
        binding.imageCopy30.setOnClickListener(this)
        binding.imageCopy50.setOnClickListener(this)
        binding.editTextCopy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Elvis binds tighter than the comparison, so null or empty text hides the custom
                // button and typing "7" shows it.
                binding.textCustomCopy.visibility = if (s?.length ?: 0 > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.textCustomCopy.setOnClickListener {
            // Resets all preset buttons to inactive, since a custom count matches none of them.
            defaultImages()
            // Falls back to a single emoji when the input is missing or not a number
            var customNumber: Int = try {
                // For example, "7" gives 7, while "" or "abc" throws NumberFormatException and
                // lands in the catch.
                binding.editTextCopy.text?.toString()?.toInt() ?: 1
            } catch (_: Exception) {
                1
            }
            copyToClipboard(customNumber)
            fillInfoText(customNumber)
            // Clearing the text also fires onTextChanged with empty text, which hides the button
            // as well.
            binding.textCustomCopy.visibility = View.GONE
            binding.editTextCopy.text?.clear()
            binding.editTextCopy.clearFocus();
            // Drops focus and hides the keyboard once the copy is done.
            ViewCompat.getWindowInsetsController(view)
                ?.hide(WindowInsetsCompat.Type.ime());
        }
    }

    private fun fillInfoText(value: Int) {
        // The count is passed as the format argument of the string resource.
        binding.textInfo.text = String.format(getString(R.string.emojis_have_been_copied), value)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        (activity as KissMainActivity)
            .showInters {
                // Each branch resets all three images before marking the clicked one active, so
                // only one button shows the active state. An unknown id does nothing.
                if (v.id == R.id.image_copy_15) {
                    fillInfoText(15)
                    defaultImages()
                    binding.imageCopy15.setImageResource(R.drawable.kiss_btn_15x_active)
                    copyToClipboard(15)
                } else if (v.id == R.id.image_copy_30) {
                    fillInfoText(30)
                    defaultImages()
                    binding.imageCopy30.setImageResource(R.drawable.kiss_btn_30x_active)
                    copyToClipboard(30)
                } else if (v.id == R.id.image_copy_50) {
                    fillInfoText(50)
                    defaultImages()
                    binding.imageCopy50.setImageResource(R.drawable.kiss_btn_50x_active)
                    copyToClipboard(50)
                }
            }
    }

    private fun defaultImages() {
        binding.imageCopy15.setImageResource(R.drawable.kiss_btn_15x)
        binding.imageCopy30.setImageResource(R.drawable.kiss_btn_30x)
        binding.imageCopy50.setImageResource(R.drawable.kiss_btn_50x)
    }

    private fun copyToClipboard(count: Int) {
        try {
            // The value from getDecimal is used as a code point. toChars turns it into one char or
            // a surrogate pair, so the count is in emojis, not chars: 15 copies of a two-char
            // emoji give 30 chars.
            val emojiUnicode: String = String(Character.toChars(EmojiUtils.getDecimal(curEmojiText)))
            val copyData = emojiUnicode.repeat(count)
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Encrypted Data", copyData)
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as KissMainActivity).loadAds()
    }

    companion object {
        fun open(activity: FragmentActivity, emojiText: String) {
            val dialog = CopyEmojiDialog()
            // The emoji travels in the arguments under the same key that onCreate reads.
            dialog.arguments = bundleOf("emoji_text" to emojiText)
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }
    }
}
