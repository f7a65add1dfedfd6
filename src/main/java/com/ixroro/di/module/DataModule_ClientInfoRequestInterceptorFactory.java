/*
 * Provides ClientInfoRequestInterceptor from DataModule.clientInfoRequestInterceptor, which takes
 * no arguments. get() and provideInstance both lead to the proxy method, so each call asks the
 * module again. DaggerAppComponent caches the result and feeds it to the HTTP client factory.
 */
package com.ixroro.di.module;

import com.ixroro.network.ClientInfoRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ClientInfoRequestInterceptorFactory implements Factory<ClientInfoRequestInterceptor> {
  private final DataModule module;

  public DataModule_ClientInfoRequestInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ClientInfoRequestInterceptor get() {
    return provideInstance(module);
  }

  public static ClientInfoRequestInterceptor provideInstance(DataModule module) {
    return proxyClientInfoRequestInterceptor(module);
  }

  public static DataModule_ClientInfoRequestInterceptorFactory create(DataModule module) {
    return new DataModule_ClientInfoRequestInterceptorFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, using the fixed message.
   */
  public static ClientInfoRequestInterceptor proxyClientInfoRequestInterceptor(
      DataModule instance) {
    return Preconditions.checkNotNull(instance.clientInfoRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
