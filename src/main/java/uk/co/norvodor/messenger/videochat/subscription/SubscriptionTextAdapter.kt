/*
 * Shows a fixed set of four subscription texts in a RecyclerView, one per row: the adapter reports
 * the list size as its count, inflates a row binding per holder, and on bind turns the resource id
 * at that position into text.
 */
package uk.co.norvodor.messenger.videochat.subscription

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.databinding.ItemSubscriptionTextBinding

class SubscriptionTextAdapter : RecyclerView.Adapter<SubscriptionTextAdapter.MyViewHolder>() {
    /**
     * Stores string resource ids, not text; each id is resolved only when its row is bound.
     */
    private val list = listOf(
        R.string.subs_text_1,
        R.string.subs_text_2,
        R.string.subs_text_3,
        R.string.subs_text_4
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemSubscriptionTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position 2 maps to R.string.subs_text_3; positions stay within 0..3 because getItemCount
        // returns the list size.
        val intValue = list[position]
        holder.binding.textSubs.text = holder.binding.root.context.getString(intValue)

    }

    inner class MyViewHolder(val binding: ItemSubscriptionTextBinding) : RecyclerView.ViewHolder(binding.root)
}
