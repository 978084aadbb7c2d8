/*
 * Shows a list of RevenueCat purchase packages as selectable cards and highlights one chosen row.
 * setData replaces the list and redraws it. A row click stores that row's position in
 * curSelectedPos, redraws every row so only that one shows the active background, then reports the
 * position through onItemClicked. getDefaultSelectedPackage gives a package to use before any
 * click: the monthly one if present, otherwise the one at the stored position.
 */
package uk.co.norvodor.messenger.videochat.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.databinding.ItemSubsBinding

class SubsAdapter(private val onItemClicked: (Int) -> Unit) :
    RecyclerView.Adapter<SubsAdapter.MyViewHolder>() {
    private var packages: List<Package> = emptyList()
    /**
     * Starts at 0, so the first row is drawn as selected until a click changes it.
     */
    private var curSelectedPos = 0

    fun getDefaultSelectedPackage(): Package? {
        return if (packages.isNotEmpty()) {
            // For packages [ANNUAL, MONTHLY] this returns MONTHLY while row 0 is the one
            // highlighted; with no monthly package it falls back to packages[curSelectedPos].
            packages.firstOrNull { it.packageType == PackageType.MONTHLY } ?: packages[curSelectedPos]
        } else {
            null
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemSubsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The holder's current adapter position is used both to pick the package and as the value
        // the click handler captures.
        val pos = holder.absoluteAdapterPosition
        val item = packages[pos]
        holder.binding.apply {
            textSubsPrice.text = item.product.price.formatted
            textSubsTime.text = getTitle(holder.binding.root.context, item)

            val isSelected = curSelectedPos == pos
            imageBg.setImageResource(if (isSelected) R.drawable.ic_subs_active else R.drawable.ic_subs_unactive)

            // Only annual packages show the "popular" label; every other type hides it, which also
            // clears it on recycled views.
            textPopular.isVisible = item.packageType == PackageType.ANNUAL

            root.setOnClickListener {
                curSelectedPos = pos
                // A full redraw is needed because the previously selected row must also switch
                // back to the inactive background.
                notifyDataSetChanged()
                onItemClicked(pos)
            }
        }
    }

    private fun getTitle(context: Context, pack: Package): String {
        // Each listed package type maps to its own string resource; any type not listed gets an
        // empty title.
        return when (pack.packageType) {

            PackageType.LIFETIME -> context.getString(R.string.LIFETIME)
            PackageType.ANNUAL -> context.getString(R.string.ANNUAL)
            PackageType.SIX_MONTH -> context.getString(R.string.SIX_MONTH)
            PackageType.THREE_MONTH -> context.getString(R.string.THREE_MONTH)
            PackageType.TWO_MONTH -> context.getString(R.string.TWO_MONTH)
            PackageType.MONTHLY -> context.getString(R.string.MONTHLY)
            PackageType.WEEKLY -> context.getString(R.string.WEEKLY)
            PackageType.UNKNOWN -> context.getString(R.string.UNKNOWN)
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    fun setData(packages: List<Package>?) {
        // A null list is ignored and keeps the current packages; a new list does not reset
        // curSelectedPos.
        packages?.let {
            this.packages = it
            notifyDataSetChanged()
        }
    }

    inner class MyViewHolder(val binding: ItemSubsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
