/*
 * Groupie list row that shows a named on/off switch, with an optional colored circular avatar and
 * an indent for sub-items. The checked state lives in isToggleOn: bind copies it into the switch,
 * and switch clicks flip it, so callers read isToggleOn to learn the user's choice.
 */
package com.ixroro.ui.filter

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.ui.widget.CircleOutlineProvider
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.item_filter_toggle.view.*

class FilterToggleItem(
  val name: String,
  isOn: Boolean,
  private val colorString: String? = null,
  private val subItem: Boolean = false
) : Item() {

  // Starts from the constructor's isOn and stays in step with the switch, so a rebind restores the
  // switch to the last state the user chose.
  var isToggleOn: Boolean = isOn

  override fun getLayout(): Int {
    return R.layout.item_filter_toggle
  }

  override fun bind(viewHolder: ViewHolder, position: Int) {
    if (colorString.isNotNullOrBlank()) {
      val color = try {
        Color.parseColor(colorString)
      } catch (exception: Exception) {
        SchedLogger.e(exception, "Unable to parse $colorString into color")
        Color.TRANSPARENT
      }
      viewHolder.itemView.avatar.setBackgroundColor(color)

      viewHolder.itemView.avatar.visible()
      viewHolder.itemView.avatar.outlineProvider = CircleOutlineProvider()
      viewHolder.itemView.avatar.clipToOutline = true

      // A recycled row may have had its margin zeroed below, so the layout's 12dp is put back.
      val lp = viewHolder.itemView.name.layoutParams as ConstraintLayout.LayoutParams
      lp.marginStart = (12 * viewHolder.itemView.resources.displayMetrics.density).toInt()
      viewHolder.itemView.name.layoutParams = lp
    } else {
      viewHolder.itemView.avatar.gone()

      // With no avatar, the name's start margin is set to zero so the name sits at the row's
      // start.
      val lp = viewHolder.itemView.name
        .layoutParams as ConstraintLayout.LayoutParams
      lp.marginStart = 0
      viewHolder.itemView.name.layoutParams = lp
    }

    if (subItem) {
      viewHolder.itemView.space.visible()
    } else {
      viewHolder.itemView.space.gone()
    }
    viewHolder.itemView.name.text = name
    viewHolder.itemView.toggle.isChecked = isToggleOn

    // A tap anywhere on the row is forwarded to the switch, so it runs the same flip as the
    // subscription below.
    viewHolder.itemView.toggle_container.clicks().subscribe {
      viewHolder.itemView.toggle.performClick()
    }
    viewHolder.itemView.toggle.clicks().subscribe {
      isToggleOn = !isToggleOn
    }
  }
}
