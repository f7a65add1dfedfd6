package com.ixroro.ui.session

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Provides a new adapter for the session's speakers.
 */
internal object SpeakerAdapterProvider : () -> GroupAdapter<ViewHolder> {
    /**
     * Each call returns a fresh adapter, so callers never share one.
     */
    override fun invoke(): GroupAdapter<ViewHolder> =
        GroupAdapter()
}
