/*
 * Adapts HomeModule's activity() to the Factory interface so the graph can request HomeActivity.
 * Each get() reads the module again instead of caching, and the three methods forward to one
 * another down to proxyActivity.
 */
package com.ixroro.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ActivityFactory implements Factory<HomeActivity> {
  private final HomeModule module;

  public HomeModule_ActivityFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeActivity get() {
    return provideInstance(module);
  }

  public static HomeActivity provideInstance(HomeModule module) {
    return proxyActivity(module);
  }

  public static HomeModule_ActivityFactory create(HomeModule module) {
    return new HomeModule_ActivityFactory(module);
  }

  // Turns a null from activity() into a NullPointerException.
  public static HomeActivity proxyActivity(HomeModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
