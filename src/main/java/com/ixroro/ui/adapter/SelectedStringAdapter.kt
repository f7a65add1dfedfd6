package com.ixroro.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Spinner adapter over plain labels; the label last passed to setSelected is shown in bold in the
 * drop-down list.
 */
class SelectedStringAdapter(
    context: Context,
    @LayoutRes resource: Int,
    private val items: MutableList<String>
) : ArrayAdapter<String>(context, resource, items) {

    private var selected: String? = null

    fun setSelected(value: String) {
        selected = value
    }

    fun getListDisplayString(position: Int): String = items[position]

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).apply {
            (this as TextView).setTypeface(null, if (items[position] == selected) Typeface.BOLD else Typeface.NORMAL)
        }
}
