/*
 * Exposes a VenueMapModule's activity() result as a Factory: get(), provideInstance() and
 * proxyActivity() form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VenueMapModule_ActivityFactory implements Factory<VenueMapActivity> {
  private final VenueMapModule module;

  public VenueMapModule_ActivityFactory(VenueMapModule module) {
    this.module = module;
  }

  @Override
  public VenueMapActivity get() {
    return provideInstance(module);
  }

  public static VenueMapActivity provideInstance(VenueMapModule module) {
    return proxyActivity(module);
  }

  public static VenueMapModule_ActivityFactory create(VenueMapModule module) {
    return new VenueMapModule_ActivityFactory(module);
  }

  public static VenueMapActivity proxyActivity(VenueMapModule instance) {
    // A null from activity() throws NullPointerException carrying this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
