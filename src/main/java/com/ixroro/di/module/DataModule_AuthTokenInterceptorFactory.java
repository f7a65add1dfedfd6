/*
 * Builds the AuthTokenInterceptor by passing an AuthManager to DataModule.authTokenInterceptor.
 * get() calls provideInstance, which resolves the AuthManager provider on every call, and then
 * proxyAuthTokenInterceptor, which calls the module and rejects null. In DaggerAppComponent the
 * AuthManager provider is uncached, so caching this interceptor is what keeps a single AuthManager
 * in use.
 */
package com.ixroro.di.module;

import com.ixroro.auth.AuthManager;
import com.ixroro.auth.AuthTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AuthTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final DataModule module;

  private final Provider<AuthManager> authManagerProvider;

  public DataModule_AuthTokenInterceptorFactory(DataModule module,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return provideInstance(module, authManagerProvider);
  }

  public static AuthTokenInterceptor provideInstance(DataModule module,
      Provider<AuthManager> authManagerProvider) {
    return proxyAuthTokenInterceptor(module, authManagerProvider.get());
  }

  public static DataModule_AuthTokenInterceptorFactory create(DataModule module,
      Provider<AuthManager> authManagerProvider) {
    return new DataModule_AuthTokenInterceptorFactory(module, authManagerProvider);
  }

  /**
   * A null module result raises NullPointerException with the fixed message.
   */
  public static AuthTokenInterceptor proxyAuthTokenInterceptor(DataModule instance,
      AuthManager authManager) {
    return Preconditions.checkNotNull(instance.authTokenInterceptor(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
