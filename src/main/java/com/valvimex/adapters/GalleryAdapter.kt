/*
 * Lists gallery media as audio rows with a single highlighted selection. A click records the row
 * position in selectedItem, tells the listener and rebinds every row, and AudioMediaHolder, being
 * inner, reads selectedItem during bind to set the selected state.
 */
package com.valvimex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valvimex.databinding.EsItemAudioFileBinding
import com.valvimex.model.FileType
import com.valvimex.model.GalleryMedia
import com.valvimex.utils.BinderHelper

class GalleryAdapter(
    clickListener: ItemClickListener<in GalleryMedia>, private val fileType: FileType
) : BaseAdapter<GalleryMedia, GalleryAdapter.BaseHolder>() {

    /**
     * The in-projected listener is cast to its invariant form; it is only ever given GalleryMedia
     * items.
     */
    private val clickListener: ItemClickListener<GalleryMedia> =
        clickListener as ItemClickListener<GalleryMedia>

    /**
     * -1 means no row is selected.
     */
    private var selectedItem = -1

    override fun bindViewHolder(holder: BaseHolder, item: GalleryMedia) {
        holder.bind(item)
        holder.itemView.setOnClickListener {
            selectedItem = holder.bindingAdapterPosition
            clickListener.onItemClick(item, holder.bindingAdapterPosition)
            // Full refresh so the previously selected row is rebound unselected, e.g. tapping row
            // 3 after row 1 clears row 1 and marks row 3.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding =
            EsItemAudioFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioMediaHolder(binding)
    }

    inner class AudioMediaHolder(private val binding: EsItemAudioFileBinding) :
        BaseHolder(binding) {
        override fun bind(gm: GalleryMedia) {
            binding.txtTitle.setText(gm.name)
            binding.txtDuration.setText(BinderHelper.formatTime(gm.duration))
            binding.txtTitle.isSelected = selectedItem == bindingAdapterPosition
            binding.cardRoot.isSelected = selectedItem == bindingAdapterPosition
            binding.imgPlaying.isSelected = selectedItem == bindingAdapterPosition
            binding.executePendingBindings()
        }
    }

    abstract class BaseHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(gm: GalleryMedia)
    }

}
