/*
 * Supplies a new, empty Groupie adapter each time it is invoked.
 */
package com.ixroro.ui.session

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

internal object ArtistAdapterFactory : () -> GroupAdapter<ViewHolder> {
    override fun invoke() = GroupAdapter<ViewHolder>()
}
