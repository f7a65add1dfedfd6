/*
 * Supplies the HomeActivity given at construction to Dagger, both as itself and as the contract
 * View.
 */
package com.ixroro.ui.home

import dagger.Module
import dagger.Provides

@Module
class HomeModule(val activity: HomeActivity) {

  @Provides
  fun activity(): HomeActivity = activity

  @Provides
  fun view(): HomeContract.View {
    return activity
  }
}
