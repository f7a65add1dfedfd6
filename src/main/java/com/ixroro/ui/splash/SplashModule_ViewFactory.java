/*
 * Supplies the SplashContract.View held by a SplashModule as a Dagger Factory. Every path ends in
 * module.view(), and a null result throws NullPointerException.
 */
package com.ixroro.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return provideInstance(module);
  }

  public static SplashContract.View provideInstance(SplashModule module) {
    return proxyView(module);
  }

  public static SplashModule_ViewFactory create(SplashModule module) {
    return new SplashModule_ViewFactory(module);
  }

  /**
   * DaggerSplashComponent calls this static form directly, skipping the factory object.
   */
  public static SplashContract.View proxyView(SplashModule module) {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
