/*
 * Groupie list row for a white-label event from the stored app list. It matches
 * EventSearchResultItem in layout, binding and tap handling, except that its URLs are already
 * strings and taps go to the AppList.Event overload of eventClicked.
 */
package com.ixroro.ui.event.search

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.AppList
import com.ixroro.network.HostSelectionInterceptor
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_event_search.view.*

open class WhiteLabelSearchResultItem(
    private val result: AppList.Event,
    private val view: EventSearchContract.View,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) :
    Item() {
    override fun getLayout() = R.layout.item_event_search

    override fun bind(viewHolder: ViewHolder, position: Int): Unit = with(viewHolder.itemView) {
        // The image is shown only when a first thumbnail exists with a non-blank URL. Otherwise
        // the image view is hidden.
        if (result.thumbnails.isNotEmpty() && result.thumbnails.first().url.isNotNullOrBlank()) {
            event_image.visible()
            App.component()
                .picasso()
                .load(result.thumbnails.first().url)
                .into(event_image)
        } else {
            SchedLogger.d("thumbnail image at position $position is empty")
            event_image.gone()
        }
        name.text = result.title
        dates.text = result.dateRange
        // A click is handled only after 300 ms with no further click, then delivered on the main
        // thread.
        event_container.clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                SchedLogger.d("Clicked on ${result.baseUrl}")
                // This is set before eventClicked so the view's follow-up requests reach this
                // event's base URL.
                hostSelectionInterceptor.setHost(result.baseUrl)
                view.eventClicked(result)
            }
    }

}
