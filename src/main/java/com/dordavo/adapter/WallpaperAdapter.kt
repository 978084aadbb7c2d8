package com.dordavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordavo.databinding.ElItemImageBinding
import com.dordavo.model.WallpaperModel
import com.dordavo.utils.PrefManager

/**
 * Wallpapers of the content server, shown by their thumbnails. While keys are visible, a wallpaper
 * whose original URL is not yet unlocked shows a lock and is reported locked on click.
 */
class WallpaperAdapter(private val listener: OnWallpaperClickListener) :
    RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {

    fun interface OnWallpaperClickListener {
        fun onWallpaperClicked(model: WallpaperModel, isLocked: Boolean)
    }

    private var list: List<WallpaperModel> = emptyList()
    private var keyVisible = false

    fun setData(list: List<WallpaperModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setKeyVisible(keyVisible: Boolean) {
        this.keyVisible = keyVisible
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ElItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val binding = holder.binding
        Glide.with(binding.image).load(model.thumbnailUrl).into(binding.image)
        val isLocked = keyVisible && PrefManager.getUnlockedWallpaperUrlList()?.contains(model.originalUrl) != true
        binding.imageLocked.visibility = if (isLocked) View.VISIBLE else View.GONE
        binding.cvRoot.setOnClickListener { listener.onWallpaperClicked(model, isLocked) }
    }

    class ViewHolder(val binding: ElItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
