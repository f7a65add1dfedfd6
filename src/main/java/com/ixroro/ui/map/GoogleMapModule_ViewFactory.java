/*
 * Exposes a GoogleMapModule's view() result as a Factory: get(), provideInstance() and proxyView()
 * form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleMapModule_ViewFactory implements Factory<GoogleMapContract.View> {
  private final GoogleMapModule module;

  public GoogleMapModule_ViewFactory(GoogleMapModule module) {
    this.module = module;
  }

  @Override
  public GoogleMapContract.View get() {
    return provideInstance(module);
  }

  public static GoogleMapContract.View provideInstance(GoogleMapModule module) {
    return proxyView(module);
  }

  public static GoogleMapModule_ViewFactory create(GoogleMapModule module) {
    return new GoogleMapModule_ViewFactory(module);
  }

  public static GoogleMapContract.View proxyView(GoogleMapModule instance) {
    // A null from view() throws NullPointerException carrying this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
