/*
 * Adapts HomeModule's view() to the Factory interface for HomeContract.View. DaggerHomeComponent
 * calls proxyView directly when it builds the presenter, without creating a factory instance.
 */
package com.ixroro.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ViewFactory implements Factory<HomeContract.View> {
  private final HomeModule module;

  public HomeModule_ViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideInstance(module);
  }

  public static HomeContract.View provideInstance(HomeModule module) {
    return proxyView(module);
  }

  public static HomeModule_ViewFactory create(HomeModule module) {
    return new HomeModule_ViewFactory(module);
  }

  // Throws a NullPointerException with the message below if view() returns null, so the presenter
  // never receives a null view through this path.
  public static HomeContract.View proxyView(HomeModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
