/*
 * Home screen MVP contract: the view can reload data or open event search, and the presenter's
 * Config may be null.
 */
package com.ixroro.ui.home

import com.ixroro.model.Config
import com.ixroro.ui.base.BaseView

interface HomeContract {
  interface View : BaseView {
    fun loadData()
    fun openEventSearch(clearStack: Boolean)
  }

  interface Presenter {
    fun getEventConfig(): Config?
    fun dataRefresh()
  }

  interface Model
}
