/*
 * Shows device apps using ListAdapter diffing. Each row is marked added or not added by whether
 * its package name appears in dbList, and a tap reports the app, that flag and the current
 * position. The rows come from the inherited submitList, while dbList is a separate membership
 * list. setData replaces dbList and redraws all rows; itemChanged replaces it and redraws one row.
 */
package uk.co.norvodor.messenger.videochat.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel
import uk.co.norvodor.messenger.videochat.databinding.ItemDeviceInstalledAppBinding
import uk.co.norvodor.messenger.videochat.utils.logApp

class DeviceInstalledAppAdapter(private val context: Context, val onRootClicked: (DeviceAppModel,Boolean, Int) -> Unit) :
    ListAdapter<DeviceAppModel, DeviceInstalledAppAdapter.MyViewHolder>(MyComparator()) {

    /**
     * Can be read from outside but only replaced through setData or itemChanged.
     */
    var dbList = listOf<DeviceAppModel>()
        private set

    fun setData(dbList: List<DeviceAppModel>){
        this.dbList = dbList
        notifyDataSetChanged()
    }

    /**
     * The position must be the row whose membership changed. Other rows keep their old check icon
     * until they are bound again.
     */
    fun itemChanged(dbList: List<DeviceAppModel>, position:Int){
        this.dbList = dbList
        notifyItemChanged(position)
    }

    inner class MyViewHolder(private val binding: ItemDeviceInstalledAppBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(deviceAppModel: DeviceAppModel) {
                // The installed app's own icon is preferred. If the app is not installed,
                // appIconUrl is parsed as a drawable resource id.
                binding.let { itemBinding ->
                    deviceAppModel.getAppIconIfInstalled(itemBinding.root.context)?.let { d ->
                        itemBinding.imageApp.load(d)
                    } ?: let {
                        deviceAppModel.appIconUrl?.let { image_id ->
                            itemBinding.imageApp.load(image_id.toInt())
                        }
                    }

                    itemBinding.textAppName.text = deviceAppModel.appName

                    // Scans dbList on every bind and matches only by package name, not by full
                    // equality.
                    val isContain = (dbList.firstOrNull { d -> d.appPackageName == deviceAppModel.appPackageName } != null)
                    logApp("isContain:$isContain")
                    itemBinding.imageCheck.setBackgroundResource(if (isContain) R.drawable.ic_app_added else R.drawable.ic_app_not_added)
                    itemBinding.root.setOnClickListener {
                        // bindingAdapterPosition is read when the tap happens, not at bind time,
                        // so it reflects moves made after binding.
                        onRootClicked.invoke(deviceAppModel,isContain,bindingAdapterPosition)
                    }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemDeviceInstalledAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }


    /**
     * Items match by package name, and contents by equals. The same package with changed fields is
     * rebound in place instead of being treated as a removal plus an insertion.
     */
    class MyComparator : DiffUtil.ItemCallback<DeviceAppModel>() {
        override fun areItemsTheSame(oldItem: DeviceAppModel, newItem: DeviceAppModel): Boolean {
            return oldItem.appPackageName == newItem.appPackageName
        }

        override fun areContentsTheSame(oldItem: DeviceAppModel, newItem: DeviceAppModel): Boolean {
            return oldItem == newItem
        }
    }

}
