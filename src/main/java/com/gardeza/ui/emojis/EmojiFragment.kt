/*
 * Hosts the emoji list. Once the view exists, it attaches an EmojiAdapter whose click callback
 * opens CopyEmojiDialog on the host activity with the tapped code.
 */
package com.gardeza.ui.emojis

import android.os.Bundle
import android.view.View
import com.gardeza.databinding.FragmentKissEmojiBinding
import com.gardeza.ui.BaseViewBindingFragment
import com.gardeza.ui.dialog.CopyEmojiDialog

class EmojiFragment : BaseViewBindingFragment<FragmentKissEmojiBinding>(
    FragmentKissEmojiBinding::inflate
) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EmojiAdapter {
            CopyEmojiDialog.open(requireActivity(), it)
        }
        binding.rvEmoji.adapter = adapter
        // The adapter's list never changes, so the RecyclerView can skip recalculating its size
        // when content updates.
        binding.rvEmoji.setHasFixedSize(true)
    }
}
