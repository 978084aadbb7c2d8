/*
 * Shows TranslateHistory rows in a RecyclerView. Each row has source and translated text in
 * expandable views. Copy is handled inside the adapter, while fav, speak and delete are forwarded
 * to the listener set through setClickListener. setData swaps the whole list and rebinds every
 * row.
 */
package com.alvolor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import com.alvolor.R
import com.alvolor.repo.TranslateHistory
import com.utils.ClipboardUtils

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    var historyList: List<TranslateHistory> = ArrayList()
    private var clickListener: HistoryItemButtonsClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(historyList: List<TranslateHistory>) {
        // The argument must actually be an ArrayList; a list from listOf, for example, makes this
        // cast throw ClassCastException.
        this.historyList = historyList as ArrayList<TranslateHistory>
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: HistoryItemButtonsClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tr_item_history, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val history = historyList[position]
        holder.txtHistory.text = history.targetText
        holder.srcHistoryText.text = history.srcText
        // The icon is set on every bind because recycled holders keep the previous row's image.
        val favIcon = if (history.isFav)  R.drawable.tr_ic_add_fav
        else R.drawable.tr_ic_remove_from_fav
        holder.btnFav.setImageResource(favIcon)
        // Copies the source and translated text together, separated by a newline.
        holder.btnCopy.setOnClickListener {
            ClipboardUtils.copyText(
                holder.btnCopy.context,
                history.srcText + "\n" + history.targetText
            )
        }
        // The listener is read at click time, so a later setClickListener call takes effect for
        // rows already bound; with no listener, clicks are ignored.
        holder.btnSpeak.setOnClickListener { clickListener?.onSpeakClicked(history) }
        holder.btnFav.setOnClickListener { clickListener?.onFavClicked(history) }
        holder.btnDelete.setOnClickListener { clickListener?.onDeleteClicked(history) }
        // Both text views share one toggle keyed on the translated text's state, so the two expand
        // and collapse together.
        val clickAction = View.OnClickListener {
            if (holder.txtHistory.isExpanded) {
                holder.txtHistory.collapse()
                holder.srcHistoryText.collapse()
            } else {
                holder.txtHistory.expand()
                holder.srcHistoryText.expand()
            }
        }
        holder.txtHistory.setOnClickListener(clickAction)
        holder.srcHistoryText.setOnClickListener(clickAction)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    interface HistoryItemButtonsClickListener {
        fun onFavClicked(history: TranslateHistory)
        fun onSpeakClicked(history: TranslateHistory)
        fun onDeleteClicked(history: TranslateHistory)
    }

    /**
     * Looks each child view up once per holder rather than on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnSpeak: ImageView = itemView.findViewById(R.id.btnSpeak)
        val btnCopy: ImageView = itemView.findViewById(R.id.btnCopy)
        val btnFav: ImageView = itemView.findViewById(R.id.btnFav)
        val btnDelete: ImageView = itemView.findViewById(R.id.btnDelete)
        val txtHistory: ExpandableTextView = itemView.findViewById(R.id.translatedText)
        val srcHistoryText: ExpandableTextView = itemView.findViewById(R.id.srcHistoryText)
    }

}
