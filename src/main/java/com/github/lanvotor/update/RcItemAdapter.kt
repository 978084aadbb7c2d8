/*
 * Lists the entries of a key-value map and lets each one be edited in place with a switch, a
 * number field or a text field, chosen by the value's type. Edits are written straight into hm,
 * the same map the caller reads back. Keys are sorted once when the adapter is built, and each row
 * is bound once and never recycled.
 */
package com.github.lanvotor.update

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.lanvotor.R

class RcItemAdapter(val hm: HashMap<String, Any>) : RecyclerView.Adapter<RcItemAdapter.ViewHolder>() {

    /**
     * Sorts by key, but a String value with exactly three or four hyphens gets "zzz " put before
     * its key for the comparison; key "b" with value "a-b-c-d" compares as "zzz b" and sorts after
     * "c".
     */
    private val list = hm.keys.toList().sortedWith { o1, o2 ->
        var key1 = o1
        var key2 = o2

        val value1 = hm[key1]
        if (value1 is String) {
            val hyphens1 = value1.length - value1.replace("-", "").length
            if (hyphens1 == 3 || hyphens1 == 4) key1 = "zzz $key1"
        }

        val value2 = hm[key2]
        if (value2 is String) {
            val hyphens2 = value2.length - value2.replace("-", "").length
            if (hyphens2 == 3 || hyphens2 == 4) key2 = "zzz $key2"
        }

        compareValues(key1, key2)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txt = itemView.findViewById<TextView>(R.id.name)

        private val typeBoolean = itemView.findViewById<SwitchCompat>(R.id.typeBoolean)
        val typeNumeric = itemView.findViewById<EditText>(R.id.typeNumeric)
        val typeString = itemView.findViewById<EditText>(R.id.typeString)

        /**
         * Only the input that matches the value's type is visible; a value of any other type shows
         * just the key.
         */
        fun bind(key: String, hm: HashMap<String, Any>) {
            val value = hm[key]
            txt.text = key

            val isBoolean = value is Boolean
            typeBoolean.visibility = if (isBoolean) View.VISIBLE else View.GONE

            val isNumber = value is Number
            typeNumeric.visibility = if (isNumber) View.VISIBLE else View.GONE

            val isString = value is String
            typeString.visibility = if (isString) View.VISIBLE else View.GONE

            // Defaults are set before the listeners exist and the real value is set after them;
            // the press and focus checks keep that last set, made without focus, from writing into
            // hm.
            typeBoolean.isChecked = false
            typeNumeric.setText("0")
            typeString.setText("")

            typeBoolean.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) hm[key] = isChecked
            }

            typeNumeric.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (typeNumeric.hasFocus()) {
                        val numStr = s?.toString()?.let { if (it.isEmpty()) "0" else it } ?: "0"
                        // Parses to the original value's type so the map keeps that type. An empty
                        // field counts as 0, and text that fails to parse, such as 1.5 for an Int,
                        // leaves the entry unchanged.
                        val parsed: Number? = if (value is Int) numStr.toIntOrNull()
                        else if (value is Double) numStr.toDoubleOrNull()
                        else if (value is Float) numStr.toFloatOrNull()
                        else if (value is Long) numStr.toLongOrNull()
                        else numStr.toIntOrNull()
                        if (parsed != null) hm[key] = parsed
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            typeString.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (typeString.hasFocus()) hm[key] = s?.toString() ?: ""
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            when (value) {
                is Boolean -> typeBoolean.isChecked = value
                is Number -> typeNumeric.setText(value.toString())
                is String -> typeString.setText(value)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.debug_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A holder is never reused for another key, so the listeners added in bind stay tied to
        // the key they were made for.
        holder.setIsRecyclable(false)
        holder.bind(list[position], hm)
    }
}
