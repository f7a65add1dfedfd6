/*
 * Provides HostSelectionInterceptor from DataModule.hostSelectionInterceptor, with a module call
 * on each get(). The component caches it, so the instance given to the HTTP client is also the one
 * returned by AppComponent.hostSelectionInterceptor().
 */
package com.ixroro.di.module;

import com.ixroro.network.HostSelectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_HostSelectionInterceptorFactory implements Factory<HostSelectionInterceptor> {
  private final DataModule module;

  public DataModule_HostSelectionInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HostSelectionInterceptor get() {
    return provideInstance(module);
  }

  public static HostSelectionInterceptor provideInstance(DataModule module) {
    return proxyHostSelectionInterceptor(module);
  }

  public static DataModule_HostSelectionInterceptorFactory create(DataModule module) {
    return new DataModule_HostSelectionInterceptorFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the fixed message.
   */
  public static HostSelectionInterceptor proxyHostSelectionInterceptor(DataModule instance) {
    return Preconditions.checkNotNull(instance.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
