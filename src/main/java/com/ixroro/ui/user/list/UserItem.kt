/*
 * Renders one person as a list row with a round avatar, name, optional booth line and
 * position/company details. Bind first decides whether the row is tappable, then fills the avatar
 * and text fields. Each field is set or hidden on every bind, so a recycled row keeps no state
 * from an earlier person.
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
import com.ixroro.model.UserType
import com.ixroro.ui.widget.CircleOutlineProvider
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.item_user.view.*

import java.util.concurrent.TimeUnit

/**
 * List item showing a user's avatar, name, booth and position/company details
 *
 */
class UserItem(private val person: Person, private val view: UserView?, private val showSelectArrow: Boolean = true) : Item() {

    companion object {
        /**
         * Only people whose userType is in this array can open a detail screen from the row.
         */
        private val clickableRoles = arrayOf(UserType.Attendee, UserType.Speaker, UserType.Moderator, UserType.Artist, UserType.Exhibitor, UserType.Sponsor)
    }

    override fun getLayout(): Int = R.layout.item_user

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The row stays inert when there is no view to notify, when the type is not in
        // clickableRoles, or when the caller turned the arrow off. For example, a Speaker with
        // showSelectArrow false gets neither the arrow nor clicks.
        if (view == null || !clickableRoles.contains(person.userType) || !showSelectArrow) {
            viewHolder.itemView.user_container.isClickable = false
            viewHolder.itemView.user_container.isEnabled = false
            viewHolder.itemView.option_arrow.gone()
        } else {
            viewHolder.itemView.user_container.isClickable = true
            viewHolder.itemView.user_container.isEnabled = true

            // Debounce emits a click only after 300 ms without another tap, so a quick double tap
            // opens the user once. It emits on a background scheduler, hence the switch back to
            // the main thread before openUser.
            viewHolder.itemView.user_container
                .clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.openUser(person, viewHolder.itemView.user_container)
                }

            viewHolder.itemView.option_arrow.visible()
        }

        viewHolder.itemView.avatar.run {
            outlineProvider = CircleOutlineProvider()
            clipToOutline = true
        }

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

        // Only exhibitors with a non-blank booth get this line; for example, booth A12 shows as
        // Booth: A12.
        if (person.role == UserType.Exhibitor.role && person.booth.isNotNullOrBlank()) {
            viewHolder.itemView.booth.text = "Booth: %s".format(person.booth)
            viewHolder.itemView.booth.visible()
        } else {
            viewHolder.itemView.booth.gone()
        }

        viewHolder.itemView.details.visible()
        viewHolder.itemView.name.text = person.name
        // Details are made visible first because the all-blank case hides them. When only one
        // value is present, company wins unless it is blank, so position CTO with a blank company
        // shows just CTO.
        when {
            person.position.isNotNullOrBlank() && person.company.isNotNullOrBlank() -> viewHolder.itemView.details.text = "%s, %s".format(person.position, person.company)
            !person.position.isNotNullOrBlank() && !person.company.isNotNullOrBlank() -> viewHolder.itemView.details.gone()
            else -> {
                viewHolder.itemView.details.text = if (person.company.isBlank()) person.position else person.company
            }
        }
    }
}
