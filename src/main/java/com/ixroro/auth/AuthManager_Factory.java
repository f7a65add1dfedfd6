/*
 * Yields an AuthManager built from a PrefManager provider; get() and provideInstance resolve that
 * provider and construct a new AuthManager per call, while newAuthManager accepts an existing
 * PrefManager.
 */
package com.ixroro.auth;

import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<PrefManager> prefManagerProvider;

  public AuthManager_Factory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public AuthManager get() {
    return provideInstance(prefManagerProvider);
  }

  /**
   * Nothing is cached here, and DaggerAppComponent uses this factory without a DoubleCheck
   * wrapper, so each lookup creates another AuthManager.
   */
  public static AuthManager provideInstance(Provider<PrefManager> prefManagerProvider) {
    return new AuthManager(prefManagerProvider.get());
  }

  public static AuthManager_Factory create(Provider<PrefManager> prefManagerProvider) {
    return new AuthManager_Factory(prefManagerProvider);
  }

  public static AuthManager newAuthManager(PrefManager prefManager) {
    return new AuthManager(prefManager);
  }
}
