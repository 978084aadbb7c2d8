package com.valvimex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvimex.databinding.EsItemGalleryFileBinding
import com.valvimex.databinding.EsItemMediaHeaderBinding
import com.valvimex.databinding.EsNoItemLayoutBinding
import com.valvimex.model.FileType
import com.valvimex.model.GalleryMedia
import com.valvimex.utils.BinderHelper

/**
 * The media picker's rows: a camera header, then the gallery's files, or one empty-list row.
 */
class MediaAdapter(
    private val clickListener: BaseAdapter.ItemClickListener<GalleryMedia>,
    private val onCamera: () -> Unit
) : RecyclerView.Adapter<MediaAdapter.Holder>() {

    private val header = 0
    private val file = 1
    private val noItem = 2
    private val items = ArrayList<GalleryMedia>()

    fun setData(data: List<GalleryMedia>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1 + maxOf(items.size, 1)

    override fun getItemViewType(position: Int): Int =
        if (position == 0) header else if (items.isEmpty()) noItem else file

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        // the header and the empty-list row take the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == file) 1 else layoutManager.spanCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                header -> EsItemMediaHeaderBinding.inflate(inflater, parent, false)
                noItem -> EsNoItemLayoutBinding.inflate(inflater, parent, false)
                else -> EsItemGalleryFileBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        if (binding is EsItemMediaHeaderBinding) binding.btnCamera.setOnClickListener { onCamera() }
        if (binding is EsItemGalleryFileBinding) {
            val media = items[position - 1]
            with(BinderHelper) { binding.img.loadGalleryFile(media) }
            binding.txtDuration.isVisible = media.type == FileType.VIDEO
            binding.txtDuration.text = BinderHelper.formatTime(media.duration)
            binding.root.setOnClickListener { clickListener.onItemClick(media, holder.bindingAdapterPosition) }
        }
        binding.executePendingBindings()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
