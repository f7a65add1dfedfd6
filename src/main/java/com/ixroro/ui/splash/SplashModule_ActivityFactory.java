/*
 * Supplies the SplashActivity held by a SplashModule as a Dagger Factory. get(), provideInstance
 * and proxyActivity all end in module.activity(), and a null result throws NullPointerException.
 */
package com.ixroro.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ActivityFactory implements Factory<SplashActivity> {
  private final SplashModule module;

  public SplashModule_ActivityFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashActivity get() {
    return provideInstance(module);
  }

  public static SplashActivity provideInstance(SplashModule module) {
    return proxyActivity(module);
  }

  public static SplashModule_ActivityFactory create(SplashModule module) {
    return new SplashModule_ActivityFactory(module);
  }

  /**
   * Not cached: each call asks the module again.
   */
  public static SplashActivity proxyActivity(SplashModule module) {
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
