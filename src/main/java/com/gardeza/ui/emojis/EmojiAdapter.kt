/*
 * Shows a fixed set of emoji images in a RecyclerView and reports the tapped emoji's code string
 * to the caller. The table of codes and drawables is built once per adapter and flattened into an
 * ordered list. Each bind reads its entry by position, sets the image, and attaches a click
 * listener that passes the code to itemClicked.
 */
package com.gardeza.ui.emojis

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardeza.R
import com.gardeza.databinding.ItemKissEmojiBinding

class EmojiAdapter(
    private val itemClicked: (emojiCode: String) -> Unit
) : RecyclerView.Adapter<EmojiAdapter.MyBabyViewHolder>() {

    /**
     * The map literal keeps insertion order, so list positions follow the order written here. A
     * repeated code key would collapse into one entry holding the last drawable.
     */
    @Suppress("MagicNumber")
    private var myList: List<Pair<String, Int>> = mutableMapOf(
        "1F48B" to R.drawable.emoji_new_1,
        "1F444" to R.drawable.emoji_new_12,
        "1F618" to R.drawable.emoji_new_4,
        "1F63D" to R.drawable.emoji_new_15,
        "1F61A" to R.drawable.emoji_new_3,
        "1F619" to R.drawable.emoji_new_2,
        "2764" to R.drawable.emoji_new_8,
        "1F60D" to R.drawable.emoji_new_5,
        "1F525" to R.drawable.emoji_new_14,
        "1F497" to R.drawable.emoji_new_7,
        "1F496" to R.drawable.emoji_new_6,
        "1F498" to R.drawable.emoji_new_11,
        "1FAF0" to R.drawable.emoji_new_10,
        "1FAF6" to R.drawable.emoji_new_9,
        "1F970" to R.drawable.emoji_new_16,
        "2763" to R.drawable.emoji_new_17,
        "1F4AF" to R.drawable.emoji_new_18,
    ).toList()

    inner class MyBabyViewHolder(val binding: ItemKissEmojiBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyBabyViewHolder {
        return MyBabyViewHolder(
            ItemKissEmojiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MyBabyViewHolder,
        position: Int
    ) {
        val emoji = myList[position]

        holder.binding.apply {
            imageEmoji.setImageResource(emoji.second)
            // The listener is replaced on every bind, so a recycled holder reports the code for
            // its current position rather than an earlier one.
            root.setOnClickListener { itemClicked(emoji.first) }

        }
    }

    override fun getItemCount(): Int = myList.size
}
