/*
 * Hands the splash activity to Dagger, both as itself and as the contract View.
 */
package com.ixroro.ui.splash

import dagger.Module
import dagger.Provides

@Module
class SplashModule(val activity: SplashActivity) {

  @Provides
  fun activity(): SplashActivity = activity

  @Provides
  fun view(): SplashContract.View = activity
}
