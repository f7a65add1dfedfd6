/*
 * Exposes the CustomPageContract.View held by a CustomPageModule as a Factory. get and
 * provideInstance both end in proxyView, which reads the module's view() on every call, so the
 * result is whatever that method returns at that moment.
 */
package com.ixroro.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomPageModule_ViewFactory implements Factory<CustomPageContract.View> {
  private final CustomPageModule module;

  public CustomPageModule_ViewFactory(CustomPageModule module) {
    this.module = module;
  }

  @Override
  public CustomPageContract.View get() {
    return provideInstance(module);
  }

  public static CustomPageContract.View provideInstance(CustomPageModule module) {
    return proxyView(module);
  }

  public static CustomPageModule_ViewFactory create(CustomPageModule module) {
    return new CustomPageModule_ViewFactory(module);
  }

  // Rejects a null view with a NullPointerException instead of returning it.
  public static CustomPageContract.View proxyView(CustomPageModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
