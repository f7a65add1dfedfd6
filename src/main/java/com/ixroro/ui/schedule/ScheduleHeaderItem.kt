/*
 * Groupie list row for a schedule date header, writing the date's display text into the header
 * layout's date view each time it binds.
 */
package com.ixroro.ui.schedule

import android.widget.TextView
import com.ixroro.R
import com.ixroro.extensions.displayDate
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import org.threeten.bp.LocalDate

class ScheduleHeaderItem(val date: LocalDate) : Item() {
  override fun bind(viewHolder: ViewHolder, position: Int) {
    viewHolder.itemView.findViewById<TextView>(R.id.date).text = date.displayDate
  }

  override fun getLayout(): Int = R.layout.item_session_header
}
