/*
 * Defines the search screen's contract: the presenter returns sorted search results and starts an
 * event import, and the view renders result rows and handles taps.
 */
package com.ixroro.ui.event.search

import com.ixroro.model.AppList
import com.ixroro.model.EventSearchItem
import com.ixroro.ui.base.BaseView
import io.reactivex.Observable

interface EventSearchContract {

  interface Model

  interface View : BaseView {
    fun updateAdapter(results: Collection<EventSearchResultItem>?)
    /**
     * Two overloads: this one takes search API results, the next takes events from the stored app
     * list.
     */
    fun eventClicked(result: EventSearchItem)
    fun eventClicked(result: AppList.Event)
  }

  interface Presenter {
    fun getEvents(query: String): Observable<Collection<EventSearchItem>>
    fun initialEventImport(url: String)
  }
}
