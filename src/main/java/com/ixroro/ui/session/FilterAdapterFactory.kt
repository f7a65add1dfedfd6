package com.ixroro.ui.session

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

internal object FilterAdapterFactory : () -> GroupAdapter<ViewHolder> {
    override fun invoke() = GroupAdapter<ViewHolder>()
}
