/*
 * Shows fake callers in a RecyclerView, each row with a first name, a last name and a
 * circle-cropped profile image, and passes a tapped row's model to the callback given at
 * construction. setData replaces the whole list and redraws every row, and binding reads that list
 * by position.
 */
package com.calmezo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmezo.R
import com.calmezo.model.FakeCallerModel

class FakeCallerAdapter(
    private val onCallerClicked: (FakeCallerModel) -> Unit
) : RecyclerView.Adapter<FakeCallerAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setData runs.
     */
    private var curList = listOf<FakeCallerModel>()

    fun setData(list: List<FakeCallerModel>) {
        curList = list
        // Redraws every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.fake_item_caller,
            parent, false))
    }

    override fun getItemCount(): Int {
        return curList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textFirstNameCaller.text = curList[position].firstName
        holder.textLastNameCaller.text = curList[position].lastName
        // Glide ties the request to the row's root view and caches both the source and the
        // transformed image on disk.
        Glide.with(holder.rootCaller).load(curList[position].profileUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CircleCrop())
            .into(holder.imageCaller)

        holder.rootCaller.setOnClickListener {
            onCallerClicked(curList[position])
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootCaller: ConstraintLayout = itemView.findViewById(R.id.root_caller)
        val imageCaller: ImageView = itemView.findViewById(R.id.image_caller)
        val textFirstNameCaller: TextView = itemView.findViewById(R.id.text_first_name_caller)
        val textLastNameCaller: TextView = itemView.findViewById(R.id.text_last_name_caller)
    }

}
