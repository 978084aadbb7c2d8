/*
 * Shows KissModel items in a RecyclerView, with each row displaying the model's drawable and a
 * 1-based position number. A tap on a row passes that row's model to itemClicked. setData replaces
 * the whole list and redraws every row.
 */
package com.gardeza.ui.detect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardeza.databinding.ItemKissDetectBinding
import com.gardeza.ui.model.KissModel

class KissDetectAdapter(private val itemClicked : (KissModel) -> Unit) : RecyclerView.Adapter<KissDetectAdapter.MyBabyViewHolder>() {

    private var myList = listOf<KissModel>()

    fun setData(l : List<KissModel>){
        // Stores the caller's list reference, so later changes to that list appear only after
        // another notifyDataSetChanged.
        myList = l
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBabyViewHolder {
        return MyBabyViewHolder(ItemKissDetectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyBabyViewHolder, position: Int) {
        val model = myList[position]

        holder.binding.imageLip.setImageResource(model.source)
        // Shows the position plus one, so the first row reads 1 whatever the model's id is.
        holder.binding.textPosition.text = (position+1).toString()
        // Each bind sets a new listener that captures the model for this position, so a recycled
        // holder never reports the model it showed before.
        holder.binding.root.setOnClickListener {
            itemClicked(model)
        }
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    inner class MyBabyViewHolder(val binding: ItemKissDetectBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
