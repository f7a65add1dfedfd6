/*
 * Exposes a VenueMapModule's view() result as a Factory: get(), provideInstance() and proxyView()
 * form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VenueMapModule_ViewFactory implements Factory<VenueMapContract.View> {
  private final VenueMapModule module;

  public VenueMapModule_ViewFactory(VenueMapModule module) {
    this.module = module;
  }

  @Override
  public VenueMapContract.View get() {
    return provideInstance(module);
  }

  public static VenueMapContract.View provideInstance(VenueMapModule module) {
    return proxyView(module);
  }

  public static VenueMapModule_ViewFactory create(VenueMapModule module) {
    return new VenueMapModule_ViewFactory(module);
  }

  public static VenueMapContract.View proxyView(VenueMapModule instance) {
    // A null from view() throws NullPointerException carrying this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
