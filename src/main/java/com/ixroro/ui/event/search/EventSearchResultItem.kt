/*
 * Groupie list row for one search API result. Binding fills the image, title and date range, and
 * wires a tap that selects the event's host and reports the result to the view. The host is set on
 * the shared HostSelectionInterceptor before eventClicked, so requests the view starts go to that
 * event's host until getEvents clears it.
 */
package com.ixroro.ui.event.search

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.EventSearchItem
import com.ixroro.network.HostSelectionInterceptor
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_event_search.view.*

open class EventSearchResultItem(
    private val result: EventSearchItem,
    private val view: EventSearchContract.View,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) :
    Item() {
    override fun getLayout() = R.layout.item_event_search

    override fun bind(viewHolder: ViewHolder, position: Int): Unit = with(viewHolder.itemView) {
        // The image is shown only when a first thumbnail exists and its URL text is not blank.
        // Otherwise the image view is hidden.
        if (result.thumbnails.isNotEmpty() && result.thumbnails.first().url.toString()
                .isNotNullOrBlank()
        ) {
            event_image.visible()
            App.component()
                .picasso()
                .load(result.thumbnails.first().url.toString())
                .into(event_image)
        } else {
            SchedLogger.d("thumbnail image at position $position is empty")
            event_image.gone()
        }
        name.text = result.title
        dates.text = result.dateRange
        // Taps are debounced: a click emits only after 300 ms with no further click, so a quick
        // burst of taps produces one selection.
        event_container.clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                SchedLogger.d("Clicked on ${result.baseUrl}")
                // This must run before eventClicked so the handler's requests use this event's
                // host.
                hostSelectionInterceptor.setHost(result.baseUrl.toString())
                view.eventClicked(result)
            }
    }

}
