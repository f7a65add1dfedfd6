/*
 * Splash contract: the presenter returns the event list as an Observable and starts an event
 * import from a URL.
 */
package com.ixroro.ui.splash

import com.ixroro.model.AppList
import com.ixroro.ui.base.BaseView
import io.reactivex.Observable

interface SplashContract {

  interface View : BaseView

  interface Model

  interface Presenter {
    fun fetchAppList(appId: String): Observable<AppList>
    fun initialEventImport(url: String)
  }
}
