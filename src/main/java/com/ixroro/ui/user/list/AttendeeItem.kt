/*
 * Renders one attendee as a circular avatar in a Groupie list: getLayout picks the row layout and
 * bind fills it. Bind clips the avatar to a circle, then either loads the avatar URL through the
 * app-wide Picasso instance or shows the name's initials over a light gray background. It also
 * sends taps on the container to the session view's openAttendees.
 */
package com.ixroro.ui.user.list

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.extensions.gone
import com.ixroro.extensions.initials
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.Person
import com.ixroro.ui.session.SessionContract
import com.ixroro.ui.widget.CircleOutlineProvider
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.item_attendee.view.*

/**
 * List item showing an attendee's avatar, or their initials when no avatar is set
 *
 */
class AttendeeItem(private val person: Person, private val view: SessionContract.View) : Item() {

    override fun getLayout(): Int {
        return R.layout.item_attendee
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.avatar.run {
            outlineProvider = CircleOutlineProvider()
            clipToOutline = true
        }

        // Both branches set the initials' visibility and the avatar's content, because a recycled
        // row may still hold the previous person's image or hidden initials.
        if (person.avatarUrl.isNotNullOrBlank()) {
            viewHolder.itemView.initials.gone()
            App.component().picasso().load(person.avatarUrl).into(viewHolder.itemView.avatar)
        } else {
            viewHolder.itemView.initials.visible()
            viewHolder.itemView.initials.text = person.name.initials
            viewHolder.itemView.avatar.setImageDrawable(null)
            viewHolder.itemView.avatar.setBackgroundColor(
                ContextCompat.getColor(viewHolder.itemView.avatar.context,
                    R.color.light_gray)
            )
        }

        viewHolder.itemView.attendee_container.clicks().subscribe {
            view.openAttendees()
        }
    }
}
