/*
 * Provides ErrorInterceptor by calling DataModule.errorInterceptor through provideInstance and
 * proxyErrorInterceptor, once per get(). The component caches it and passes it to the HTTP client
 * factory.
 */
package com.ixroro.di.module;

import com.ixroro.network.ErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ErrorInterceptorFactory implements Factory<ErrorInterceptor> {
  private final DataModule module;

  public DataModule_ErrorInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ErrorInterceptor get() {
    return provideInstance(module);
  }

  public static ErrorInterceptor provideInstance(DataModule module) {
    return proxyErrorInterceptor(module);
  }

  public static DataModule_ErrorInterceptorFactory create(DataModule module) {
    return new DataModule_ErrorInterceptorFactory(module);
  }

  /**
   * A null return is turned into a NullPointerException with the fixed message.
   */
  public static ErrorInterceptor proxyErrorInterceptor(DataModule instance) {
    return Preconditions.checkNotNull(instance.errorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
