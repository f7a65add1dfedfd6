/*
 * Provides the FilterActivity held by a FilterModule, with get going through provideInstance to
 * proxyActivity. proxyActivity calls module.activity() and throws a NullPointerException on a null
 * result.
 */
package com.ixroro.ui.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ActivityFactory implements Factory<FilterActivity> {
  private final FilterModule module;

  /**
   * The module is kept without a null check, so a null module fails on the first get.
   */
  public FilterModule_ActivityFactory(FilterModule module) {
    this.module = module;
  }

  @Override
  public FilterActivity get() {
    return provideInstance(module);
  }

  public static FilterActivity provideInstance(FilterModule module) {
    return proxyActivity(module);
  }

  public static FilterModule_ActivityFactory create(FilterModule module) {
    return new FilterModule_ActivityFactory(module);
  }

  public static FilterActivity proxyActivity(FilterModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
