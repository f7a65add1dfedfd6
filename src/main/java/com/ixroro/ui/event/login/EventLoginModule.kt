/*
 * Binds the given EventLoginActivity both as itself and as the contract View.
 */
package com.ixroro.ui.event.login

import dagger.Module
import dagger.Provides

@Module
class EventLoginModule(val activity: EventLoginActivity) {

  @Provides
  fun activity(): EventLoginActivity = activity

  @Provides
  fun view(): EventLoginContract.View = activity
}
