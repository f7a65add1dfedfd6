/*
 * MVP contract for the filter screen; its presenter must expose a non-null Config.
 */
package com.ixroro.ui.filter

import com.ixroro.model.Config
import com.ixroro.ui.base.BaseView

interface FilterContract {
  interface View : BaseView
  interface Presenter {
    val eventConfig: Config
  }
  interface Model
}
