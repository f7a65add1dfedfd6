/*
 * Header row for a sponsor list that reuses the session header layout and puts the given text,
 * which may be null, into its date field.
 */
package com.ixroro.ui.user.list

import com.ixroro.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.item_session_header.view.*

/**
 * Sponsor Header Item
 *
 */
class SponsorHeaderItem(private val header: String?) : Item() {
    override fun getLayout(): Int = R.layout.item_session_header

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.date.text = header
    }
}
