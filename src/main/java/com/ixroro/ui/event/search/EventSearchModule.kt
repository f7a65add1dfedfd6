/*
 * Supplies the activity to the graph both as itself and as the screen's View.
 */
package com.ixroro.ui.event.search

import dagger.Module
import dagger.Provides

@Module
class EventSearchModule(val activity: EventSearchActivity) {
  @Provides fun activity() = activity

  @Provides fun view(): EventSearchContract.View = activity
}
