package com.ixroro.ui.session

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Provides a new adapter for the session's sponsors.
 */
internal object SponsorAdapterProvider : () -> GroupAdapter<ViewHolder> {
    /**
     * Each call returns a fresh adapter, so callers never share one.
     */
    override fun invoke(): GroupAdapter<ViewHolder> =
        GroupAdapter()
}
