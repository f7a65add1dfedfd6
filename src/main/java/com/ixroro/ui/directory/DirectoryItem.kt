/*
 * One directory row for a user type; it shows the type's localized name with an icon and opens
 * that type's list when tapped.
 */
package com.ixroro.ui.directory

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.R
import com.ixroro.model.EventStrings
import com.ixroro.model.UserType
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.item_directory.view.*
import java.util.concurrent.TimeUnit

class DirectoryItem(
    private val userType: UserType,
    private val view: DirectoryContract.View,
    private val eventStrings: EventStrings
): Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Taps are debounced by 300 ms, so a burst of taps yields one openList call after the taps
        // stop; debounce emits off the main thread, hence observeOn.
        viewHolder.itemView.container.clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.openList(userType) }

        // Speaker, Sponsor and Attendee get their own icons; every other type falls back to the
        // generic one.
        val drawableLeft: Int = when {
            userType == UserType.Speaker -> R.drawable.ic_speakers
            userType == UserType.Sponsor -> R.drawable.ic_sponsors
            userType == UserType.Attendee -> R.drawable.ic_attendees
            else -> R.drawable.ic_other
        }
        val itemName = viewHolder.itemView.item_name
        itemName.text = eventStrings.mapString(userType.mapKey)
        itemName.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)
    }

    override fun getLayout(): Int {
        return R.layout.item_directory
    }
}
