/*
 * Base pager adapter for tutorial pages whose page count can be cut down by a remotely read
 * integer, taken once when the adapter is built.
 */
package com.github.lanvotor.tutorial

import android.content.Context
import android.text.SpannableString
import androidx.viewpager.widget.PagerAdapter
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.utils.Extensions

abstract class TutorialBaseAdapter(private val context: Context, private val tutorials: List<DesignParams.TutParams>) : PagerAdapter() {

    private val remoteTutPageCount = ZalteTorHelper.instance(context).getInt("tut_page_count")

    enum class ItemType { DEFAULT, EVENTS, PROFILE }

    /**
     * @return to configure tutorial's page title bold
     */
    protected fun configureTitle(text: String): SpannableString { return Extensions.makeTextBold(context, text) }

    override fun getCount(): Int {
        // The remote value is used only within 1..tutorials.size; with 5 pages, 3 gives 3, while 0
        // or 8 gives 5.
        return if (remoteTutPageCount <= 0 || remoteTutPageCount > tutorials.size) tutorials.size else remoteTutPageCount
    }

}
