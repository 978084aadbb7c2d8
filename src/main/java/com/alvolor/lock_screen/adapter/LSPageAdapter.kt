/*
 * Presents a list of Words as swipeable lock-screen pages, inflating one data-bound card per
 * position with favourite, speak and show-translation buttons. setData replaces the list and makes
 * the pager rebuild its pages. The meaning-visibility setting is read from the shared
 * TranslatePref, so a toggle on one card changes the stored value for every card.
 */
package com.alvolor.lock_screen.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.alvolor.R
import com.alvolor.databinding.TrItemLsBinding
import com.alvolor.lock_screen.model.Words
import com.alvolor.utils.TranslatePref
import com.alvolor.voice.VoiceManager

class LSPageAdapter(
    private val activity: Activity,
    private val addFav: (Words) -> Unit,
) : PagerAdapter() {

    private val pref = TranslatePref.instance(activity)
    private var wordList = arrayListOf<Words>()

    override fun getCount(): Int = wordList.size

    /**
     * The caller's list is kept by reference, so the pager reads whatever that list holds whenever
     * it builds a page.
     */
    fun setData(wordList: ArrayList<Words>) {
        this.wordList = wordList
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val binding = TrItemLsBinding.inflate(inflater)

        val word = wordList[position]
        // TextView marquee scrolling only runs while the view is selected, so this keeps long
        // meanings and sentences moving when the layout uses marquee.
        binding.meaning.isSelected = true
        binding.sentence.isSelected = true
        binding.model = word
        binding.executePendingBindings()

        container.addView(binding.root)

        // set up ui
        val icFav = if (word.isFav) R.drawable.tr_ic_fav_result
        else R.drawable.tr_ic_fav_passive
        binding.btnFav.setImageResource(icFav)   // set fav state
        binding.meaning.visibility = pref.getMeaningVisibility()  // set meaning visibility
        updateShowTranslateBtn(binding) // set show translate button

        // addFav runs before the flag flips, so the callback sees the old state: for a word with
        // isFav false it receives false, and then the icon switches to tr_ic_fav_result.
        binding.btnFav.setOnClickListener {
            addFav.invoke(word)
            word.isFav = !word.isFav

            val iconFav = if (word.isFav) R.drawable.tr_ic_fav_result
            else R.drawable.tr_ic_fav_passive
            binding.btnFav.setImageResource(iconFav)
        }
        binding.btnSpeak.setOnClickListener {
            VoiceManager.speakText(activity, word.word)
        }

        // show translate
        binding.showTranslate.setOnClickListener {
            // Only this page's meaning and icon are refreshed here; pages that are already built
            // keep their old visibility until the pager instantiates them again.
            pref.setMeaningVis()   // toggle meaning visibility
            binding.meaning.visibility = pref.getMeaningVisibility()
            updateShowTranslateBtn(binding)
        }

        return binding.root
    }

    /**
     * The icon is derived from the stored visibility rather than from the view, so it matches the
     * preference even on freshly created pages.
     */
    private fun updateShowTranslateBtn(binding: TrItemLsBinding) {
        val translateIcon =
            if (pref.getMeaningVisibility() == View.VISIBLE) R.drawable.tr_ic_translate_active_result
            else R.drawable.tr_ic_translate_passive_result
        binding.showTranslate.setImageResource(translateIcon)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    companion object {
        @JvmStatic
        fun ImageView.loadFile(url: String?) {
            Glide.with(context)
                .load(url)
                .error(R.drawable.tr_sunrise)
                .into(this)
        }

    }
}
