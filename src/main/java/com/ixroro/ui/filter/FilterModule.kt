/*
 * Supplies the FilterActivity given at construction to Dagger, both as itself and as the contract
 * View.
 */
package com.ixroro.ui.filter

import dagger.Module
import dagger.Provides

@Module
class FilterModule(val activity: FilterActivity) {

  @Provides
  fun activity(): FilterActivity = activity

  @Provides
  fun view(): FilterContract.View {
    return activity
  }
}
