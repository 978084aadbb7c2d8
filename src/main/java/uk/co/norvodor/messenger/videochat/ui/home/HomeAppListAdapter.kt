/*
 * Shows a list of AppDbModel entries as rows with a rounded icon and an extra indicator image, and
 * passes each tap with its row position to onAppClicked. The whole list is replaced through
 * setData, which redraws every row. For each row the icon comes from one of three sources, tried
 * in order: appIconUrl as a numeric resource id, then the icon of the installed app looked up with
 * the given Context, and otherwise no image.
 */
package uk.co.norvodor.messenger.videochat.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import uk.co.norvodor.messenger.videochat.data.room.AppDbModel
import uk.co.norvodor.messenger.videochat.databinding.ItemAppBinding

class HomeAppListAdapter(
    private val context: Context,
    private val onAppClicked: (AppDbModel,Int) -> Unit
) : RecyclerView.Adapter<HomeAppListAdapter.MyViewHolder>() {

    /**
     * Current rows; stays empty until setData is called, so getItemCount returns 0 until then.
     */
    private var myList = emptyList<AppDbModel>()

    inner class MyViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.let { itemBinding ->
            myList[position].let {model->

                val appIconUrl = model.deviceAppModel.appIconUrl
                // A non-null appIconUrl must be a numeric string; for example, "2131230850"
                // becomes the Int passed to Coil as a drawable resource id.
                if (appIconUrl != null) {
                    itemBinding.imageApp.load(appIconUrl.toInt()) {
                        transformations(RoundedCornersTransformation(8f))
                    }
                } else {
                    // When the app is not installed this returns null and the image is cleared.
                    model.deviceAppModel.getAppIconIfInstalled(context)?.let { d ->
                        itemBinding.imageApp.load(d) {
                            transformations(RoundedCornersTransformation(8f))
                        }
                    } ?: itemBinding.imageApp.load(null)
                }

                // Both branches are needed because holders are recycled, so a holder reused at
                // position 0 must hide the image again. INVISIBLE keeps the row layout the same as
                // the other rows.
                if (position == 0) {
                    itemBinding.imageAd.visibility = View.INVISIBLE
                } else {
                    itemBinding.imageAd.visibility = View.VISIBLE
                }
                // The listener is replaced on every bind and captures the position at bind time.
                itemBinding.root.setOnClickListener {
                    onAppClicked.invoke(model,position)
                }

            }

        }
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Any list change must go through here, because myList is only read during binding.
     */
    fun setData(newList: List<AppDbModel>) {
        myList = newList
        notifyDataSetChanged()
    }

}
