/*
 * Exposes a GoogleMapModule's activity() result as a Factory: get(), provideInstance() and
 * proxyActivity() form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleMapModule_ActivityFactory implements Factory<GoogleMapActivity> {
  private final GoogleMapModule module;

  public GoogleMapModule_ActivityFactory(GoogleMapModule module) {
    this.module = module;
  }

  @Override
  public GoogleMapActivity get() {
    return provideInstance(module);
  }

  public static GoogleMapActivity provideInstance(GoogleMapModule module) {
    return proxyActivity(module);
  }

  public static GoogleMapModule_ActivityFactory create(GoogleMapModule module) {
    return new GoogleMapModule_ActivityFactory(module);
  }

  public static GoogleMapActivity proxyActivity(GoogleMapModule instance) {
    // A null from activity() throws NullPointerException carrying this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
