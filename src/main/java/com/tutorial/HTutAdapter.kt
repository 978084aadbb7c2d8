/*
 * Builds one page view per tutorial entry for a ViewPager: instantiateItem inflates an item
 * layout, fills image, title and description from the entry, adds it to the container and returns
 * its root. isViewFromObject then matches that root by identity, and destroyItem removes it again.
 * Colors and description size come from the constructor and are shared by all pages.
 */
package com.tutorial

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.github.lanvotor.tutorial.DesignParams
import com.github.lanvotor.tutorial.TutorialBaseAdapter
import com.welrotro.R
import com.welrotro.databinding.ItemTutBinding

class HTutAdapter(
    private val context: Context,
    private val tutorials: List<DesignParams.TutParams>,
    private val mainColor: Int?,
    private val descTextSize: Float?
) : TutorialBaseAdapter(context, tutorials) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ConstraintLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the root is attached to the container explicitly at the end.
        val binding = ItemTutBinding.inflate(LayoutInflater.from(container.context))
        // A zero media, title or text resource in the entry means that part is left as the layout
        // defines it.
        tutorials[position].let { item ->
            if (item.media != 0) Glide.with(container.context).load(item.media)
                .into(binding.tutImg)
            binding.txtTitle.isSelected = true
            if (item.title != 0) binding.txtTitle.text =
                configureTitle(container.context.getString(item.title))
            if (item.text != 0) binding.txtDesc.text =
                container.context.getString(item.text)

            // A mainColor of 0 keeps the layout's title color, while the description color below
            // is always set.
            if (mainColor != 0) binding.txtTitle.setTextColor(
                ContextCompat.getColor(
                    container.context,
                    mainColor!!
                )
            )

            descTextSize?.let {
                binding.txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
            binding.txtDesc.setTextColor(
                ContextCompat.getColor(
                    container.context,
                    R.color.h_tut_title_desc_color
                )
            )

        }
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity works because instantiateItem returns the very view it added to the container.
        return view === obj
    }
}
