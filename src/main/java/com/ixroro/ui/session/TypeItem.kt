/*
 * Defines a Groupie list row that shows a title and value pair using the item_type layout.
 */
package com.ixroro.ui.session

import android.widget.TextView
import com.ixroro.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

open class TypeItem(val title: String, val value: String?) : Item() {

    /**
     * Views are looked up on every bind, and a null value leaves the value view empty.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.title).text = title
        viewHolder.itemView.findViewById<TextView>(R.id.value).text = value
    }

    override fun getLayout() = R.layout.item_type

}
