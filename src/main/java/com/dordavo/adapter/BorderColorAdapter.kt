package com.dordavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordavo.databinding.ElItemBorderBinding
import com.dordavo.model.EdgeLightModel
import com.dordavo.utils.Constants
import com.dordavo.utils.PrefManager
import java.io.File

/**
 * Border color models: a preset shows its thumbnail drawable, a custom model the snapshot saved at
 * its path. The last selected model is marked; while keys are visible, a model not yet unlocked
 * shows a lock and is reported locked on click.
 */
class BorderColorAdapter(private val listener: OnColorClickListener) :
    RecyclerView.Adapter<BorderColorAdapter.ViewHolder>() {

    fun interface OnColorClickListener {
        fun onColorClicked(model: EdgeLightModel, position: Int, isLocked: Boolean)
    }

    private var list: List<EdgeLightModel> = emptyList()
    private var keyVisible = false

    fun setData(list: List<EdgeLightModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setKeyVisible(keyVisible: Boolean) {
        this.keyVisible = keyVisible
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ElItemBorderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val binding = holder.binding
        Glide.with(binding.imageBorder)
            .load(if (model.isCustomCreated) model.savedPath?.let { File(it) } else Constants.getDrawableMap()[model.drawableMapKey])
            .into(binding.imageBorder)
        binding.imageSelected.visibility =
            if (model.id == PrefManager.getLastSelectedEdgeModel().id) View.VISIBLE else View.GONE
        val isLocked = keyVisible && PrefManager.getUnlockedListIds()?.contains(model.id) != true
        binding.imageLocked.visibility = if (isLocked) View.VISIBLE else View.GONE
        binding.cvRoot.setOnClickListener {
            listener.onColorClicked(model, holder.bindingAdapterPosition, isLocked)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ElItemBorderBinding) : RecyclerView.ViewHolder(binding.root)
}
