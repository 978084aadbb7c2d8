/*
 * Shows every ShareApps constant in a RecyclerView, drawing the item at position 0 as a wide
 * labelled button and the rest as image tiles. The constructor loads the list once.
 * getItemViewType picks a layout by position, onCreateViewHolder inflates the matching binding,
 * and each holder's bind wires the shared click listener. When the RecyclerView uses a
 * GridLayoutManager, onAttachedToRecyclerView makes position 0 span the whole row, so the wide
 * button sits alone above the grid.
 */
package com.valvimex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvimex.R
import com.valvimex.databinding.EsItemOtherBinding
import com.valvimex.databinding.EsItemWhatsappBinding
import com.valvimex.model.ShareApps

class ShareAdapter(private val itemClickListener: BaseAdapter.ItemClickListener<in ShareApps>) :
    BaseAdapter<ShareApps, ShareAdapter.BaseHolder>() {

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private val holderWhatsapp = 0
    private val holderOther = 1

    init {
        // Items follow the enum's declaration order, so whichever constant is declared first gets
        // the wide layout.
        setData(ShareApps.values().toList())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null && layoutManager is GridLayoutManager) {
            // the first (WhatsApp) item takes the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With a span count of 4, position 0 gets 4 spans and every other position
                    // gets 1, so the remaining tiles fill rows of four.
                    return if (position == 0) layoutManager.spanCount else 1
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) holderWhatsapp else holderOther
    }

    override fun bindViewHolder(holder: BaseHolder, item: ShareApps) {
        holder.bind(item, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return LayoutInflater.from(parent.context).let {
            // Any view type other than holderOther falls through to the wide layout.
            if (viewType == holderOther) {
                val binding = EsItemOtherBinding.inflate(it, parent, false)
                HolderOther(binding)

            } else {
                val binding = EsItemWhatsappBinding.inflate(it, parent, false)
                HolderWhatsApp(binding)
            }
        }
    }


    class HolderWhatsApp(private val binding: EsItemWhatsappBinding) : BaseHolder(binding) {
        override fun bind(
            shareApps: ShareApps,
            clickListener: BaseAdapter.ItemClickListener<in ShareApps>
        ) {
            binding.btnWhatsapp.text =
                itemView.context.getString(shareApps.title).let {
                    itemView.context.getString(R.string.es_share_on, it)
                }
            binding.btnWhatsapp.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it reflects
                // the adapter position after later list changes.
                clickListener.onItemClick(shareApps, bindingAdapterPosition)
            }
        }
    }

    class HolderOther(private val binding: EsItemOtherBinding) : BaseHolder(binding) {
        override fun bind(
            shareApps: ShareApps,
            clickListener: BaseAdapter.ItemClickListener<in ShareApps>
        ) {
            binding.btnAction.setImageResource(shareApps.bg)
            itemView.setOnClickListener {
                clickListener.onItemClick(shareApps, bindingAdapterPosition)
            }
        }
    }

    abstract class BaseHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(
            shareApps: ShareApps,
            clickListener: BaseAdapter.ItemClickListener<in ShareApps>
        )
    }

}
