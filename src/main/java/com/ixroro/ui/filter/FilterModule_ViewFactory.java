/*
 * Supplies the FilterContract.View of a FilterModule, with every entry point funneling into
 * proxyView. proxyView calls module.view() and turns a null result into a NullPointerException.
 */
package com.ixroro.ui.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ViewFactory implements Factory<FilterContract.View> {
  private final FilterModule module;

  public FilterModule_ViewFactory(FilterModule module) {
    this.module = module;
  }

  @Override
  public FilterContract.View get() {
    return provideInstance(module);
  }

  public static FilterContract.View provideInstance(FilterModule module) {
    return proxyView(module);
  }

  /**
   * create and the constructor only hold the module, and view() is called afresh on every get.
   */
  public static FilterModule_ViewFactory create(FilterModule module) {
    return new FilterModule_ViewFactory(module);
  }

  public static FilterContract.View proxyView(FilterModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
