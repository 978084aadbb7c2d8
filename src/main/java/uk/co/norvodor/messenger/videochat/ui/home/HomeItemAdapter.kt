/*
 * Shows HomeItems entries as tiles with a localized title and an icon, and calls onAppClicked with
 * the tapped entry. Every holder is a BaseHolder, which finds the title and icon views by id in
 * the inflated ItemHomeBinding root. setData swaps in a new list and redraws all tiles.
 */
package uk.co.norvodor.messenger.videochat.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.databinding.ItemHomeBinding

class HomeItemAdapter(
    private val onAppClicked: (HomeItems) -> Unit
    ) : RecyclerView.Adapter<HomeItemAdapter.BaseHolder>() {

    private val item_menu = 1

    private var myList = emptyList<HomeItems>()

    /**
     * Requires the item layout to contain home_module_name and home_module_image. The properties
     * are non-null, so a missing view fails when the holder is built.
     */
    abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.home_module_name)
        val icon: AppCompatImageView = itemView.findViewById(R.id.home_module_image)
    }

    inner class MyViewHolder(private val binding: ItemHomeBinding) : BaseHolder(binding.root)


    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
            return MyViewHolder(
                ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

    }

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            myList[position].let {item->

                holder.title.text = holder.itemView.context.getString(item.moduleName)
                holder.icon.setImageResource(item.resource)

                // The listener is set again on each bind so that a recycled tile reports the entry
                // it now shows.
                holder.itemView.setOnClickListener {
                    onAppClicked.invoke(item)
                }
            }

    }

    fun setData(newList: List<HomeItems>) {
        myList = newList
        notifyDataSetChanged()
    }

}
