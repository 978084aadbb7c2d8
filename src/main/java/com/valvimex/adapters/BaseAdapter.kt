/*
 * Generic RecyclerView adapter over an internal list: setData replaces the contents and refreshes
 * every row, and subclasses implement bindViewHolder, which is only called for non-null items.
 */
package com.valvimex.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val dataList = ArrayList<T>()

    fun setData(data: List<T>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    protected fun getItem(position: Int): T? {
        // Null only on an empty list; on a nonempty list an out-of-range position throws.
        return if (dataList.isEmpty()) null else dataList[position]
    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        val item: T? = getItem(position)
        if (item != null) bindViewHolder(holder, item)
    }

    protected abstract fun bindViewHolder(holder: VH, item: T)

    interface ItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

}
