/*
 * Fills two searchable spinners with localized language names, preselects the remembered source
 * and target positions from LngPref, and writes each new selection back. Both spinners share one
 * adapter built in Lang order, so a spinner position, a stored position and an index into
 * getLanguages all refer to the same language. The three-argument loadSpinners also wires a button
 * that animates both spinners and swaps their selections.
 */
package com.raltevo.lng

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.raltevo.R
import com.raltevo.db.LngPref
import com.raltevo.views.spinner.MSearchableSpinner
import com.utils.AnimatorUtils

object LngUtils {

    /**
     * Returns display names resolved from string resources in the current locale, in Lang order.
     */
    fun getCountries(context: Context): ArrayList<String> {
        return getCountryAndCodes(context, 0)
    }

    fun getLanguages(context: Context): ArrayList<String> {
        return getCountryAndCodes(context, 1)
    }

    // item 0 returns the display names, any other value the language codes
    private fun getCountryAndCodes(context: Context, item: Int): ArrayList<String> {
        // Both lists are filled in one pass so they stay parallel: index i in each belongs to Lang
        // ordinal i. Only one of the two lists is returned.
        val languages = Lang.values().toList()
        val countries = ArrayList<String>()
        val languageCodes = ArrayList<String>()
        languages.forEach {
            countries.add(context.getString(it.country))
            languageCodes.add(it.lngCode)
        }
        return if (item == 0) countries else languageCodes
    }

    @JvmStatic
    fun loadSpinners(inputSpinner: MSearchableSpinner, outputSpinner: MSearchableSpinner, swapLng: ImageView){
        // Adapters and selection listeners are installed first, so the swap below has lists to
        // select from.
        loadSpinners(inputSpinner,outputSpinner)
        swapLng.setOnClickListener {
            val context = inputSpinner.context
            val pref = LngPref.instance(context)
            // The output spinner slides out left and back in, and the input spinner slides out
            // right and back in. The selection swap below runs right away rather than waiting for
            // the animations.
            AnimatorUtils.slideOutLeft(arrayOf(outputSpinner)) { AnimatorUtils.slideInLeft(outputSpinner) }
            AnimatorUtils.slideOutRight(arrayOf(inputSpinner)) { AnimatorUtils.slideInRight(inputSpinner) }
            // Read before either selection changes: setSelection stores the new choice at once.
            val inputLng = pref.rememberInputLng()
            inputSpinner.setSelection(pref.rememberOutputLng())
            // For example, input 11 and output 13 become input 13 and output 11.
            outputSpinner.setSelection(inputLng)
        }
    }

    @JvmStatic
    fun loadSpinners(inputSpinner: MSearchableSpinner, outputSpinner: MSearchableSpinner) {
        val context = inputSpinner.context
        val title = context.getString(R.string.tr_select_lng)
        inputSpinner.setTitle(title)
        outputSpinner.setTitle(title)

        val list = getCountries(context)
        val pref = LngPref.instance(context)
        // One adapter over the display names serves both spinners. Its overrides centre the text,
        // colour the closed view with the title colour and colour the drop-down rows with the text
        // colour.
        val adapter = object : ArrayAdapter<String>(context, R.layout.tr_spinner_item_layout, list) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                (view as TextView).let {
                    it.gravity = Gravity.CENTER
                    it.isSelected = true
                    it.setTextColor(ContextCompat.getColor(context, R.color.tr_spinner_title_color))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: View = super.getDropDownView(position, convertView, parent)
                (view as TextView).let {
                    it.gravity = Gravity.CENTER
                    it.isSelected = true
                    it.setTextColor(ContextCompat.getColor(context, R.color.tr_spinner_text_color))
                }
                return view
            }
        }
        // Drop-down rows inflate from the platform layout, while the closed spinner uses the app's
        // own item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        inputSpinner.adapter = adapter
        outputSpinner.adapter = adapter

        // Remembered positions are applied before the listeners below are attached. An empty
        // preference file yields 11 for input and, on a French device, 17 for output.
        inputSpinner.setSelection(pref.rememberInputLng())
        outputSpinner.setSelection(pref.rememberOutputLng())

        inputSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the raw position, which LngPref later reads back as a Lang ordinal.
                pref.setInputLngPosition(position)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }

        outputSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same as the input listener, but saved under the output key read by
                // rememberOutputLng.
                pref.setOutputLngPosition(position)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }
}
