package com.ixroro.ui.session

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

internal object FileAdapterFactory : () -> GroupAdapter<ViewHolder> {
    override fun invoke() = GroupAdapter<ViewHolder>()
}
