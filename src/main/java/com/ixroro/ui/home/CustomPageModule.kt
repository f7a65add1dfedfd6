/*
 * Supplies the CustomPageActivity given at construction to Dagger, both as itself and as the
 * contract View.
 */
package com.ixroro.ui.home

import dagger.Module
import dagger.Provides

@Module
class CustomPageModule(val activity: CustomPageActivity) {

  @Provides
  fun activity() = activity

  @Provides
  fun view(): CustomPageContract.View {
    return activity
  }
}
