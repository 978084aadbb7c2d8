/*
 * Renders every HomeMenu entry as a tappable row showing its image and title, and passes the
 * tapped entry back through itemClicked. Rows follow the enum's declaration order, and each bind
 * looks up its entry by position.
 */
package com.gardeza.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardeza.databinding.ItemKissHomeBinding

class HomeAdapter(
    private val itemClicked: (homeMenu: HomeMenu) -> Unit
) : RecyclerView.Adapter<HomeAdapter.MyBabyViewHolder>() {

    private var myList: List<HomeMenu> = HomeMenu.values().toList()

    inner class MyBabyViewHolder(val binding: ItemKissHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyBabyViewHolder {
        return MyBabyViewHolder(
            ItemKissHomeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: MyBabyViewHolder,
        position: Int
    ) {
        val item = myList[position]

        holder.binding.apply {
            image.setImageResource(item.source)

            text.apply {
                // Inside this apply, text is the TextView's own property, while root is still the
                // binding's root view, whose context resolves the string resource id.
                text = root.context.getString(item.title)
            }
            root.setOnClickListener { itemClicked(item) }
        }
    }

    override fun getItemCount(): Int = myList.size
}
