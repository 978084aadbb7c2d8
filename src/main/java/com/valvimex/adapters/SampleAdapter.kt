/*
 * Paged adapter for Sample items that shows either audio rows or thumbnail tiles depending on
 * fileType, with one highlighted selection. Paging supplies the items and diffs them with
 * Sample.SAMPLE_DIFF; onBindViewHolder passes selectedItem into bind because the nested holders
 * cannot read it, and a click updates it and rebinds all rows.
 */
package com.valvimex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.valvimex.adapters.BaseAdapter.ItemClickListener
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvimex.databinding.EsItemAudioFileBinding
import com.valvimex.databinding.EsItemSampleBinding
import com.valvimex.model.FileType
import com.valvimex.model.Sample
import com.valvimex.utils.BinderHelper

class SampleAdapter(
    itemClickListener: ItemClickListener<in Sample>, private val fileType: FileType
) : PagingDataAdapter<Sample, SampleAdapter.BaseHolder>(Sample.SAMPLE_DIFF) {

    private val itemClickListener: ItemClickListener<Sample> =
        itemClickListener as ItemClickListener<Sample>

    /**
     * Position of the selected row, -1 for none; compared with each holder's
     * bindingAdapterPosition during bind.
     */
    private var selectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type argument is ignored; fileType alone picks the layout, AUDIO giving audio
        // rows and any other type thumbnail tiles.
        return if (fileType == FileType.AUDIO) {
            val binding = EsItemAudioFileBinding.inflate(inflater, parent, false)
            AudioViewHolder(binding)
        } else {
            val binding = EsItemSampleBinding.inflate(inflater, parent, false)
            ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, i: Int) {
        val item = getItem(i)
        // getItem returns null for placeholders, in which case the row is left unbound and gets no
        // click handler.
        item?.let {
            holder.bind(it, selectedItem)
            holder.itemView.setOnClickListener { view ->
                selectedItem = holder.bindingAdapterPosition
                itemClickListener.onItemClick(item, holder.bindingAdapterPosition)
                // Rebinding all rows clears the highlight on the previously selected row.
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(
        private val binding: EsItemSampleBinding
    ) : BaseHolder(binding) {
        override fun bind(s: Sample, i: Int) {
            itemView.isSelected = bindingAdapterPosition == i
            with(BinderHelper) { binding.img.loadPath(s.thumbnail, binding.progress) }
            binding.executePendingBindings()
        }
    }


    class AudioViewHolder(private val binding: EsItemAudioFileBinding) :
        BaseHolder(binding) {
        override fun bind(s: Sample, i: Int) {
            binding.txtTitle.setText(s.id)
            binding.txtTitle.isSelected = i == bindingAdapterPosition
            binding.cardRoot.isSelected = i == bindingAdapterPosition
            binding.imgPlaying.isSelected = i == bindingAdapterPosition
            binding.executePendingBindings()
        }
    }


    abstract class BaseHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(s: Sample, i: Int)
    }

}
