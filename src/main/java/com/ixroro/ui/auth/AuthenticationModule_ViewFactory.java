/*
 * Adapts AuthenticationModule.view() to a Dagger Factory for the contract's View type. get and
 * provideInstance both go to proxyView, which asks the module on every call and caches nothing.
 */
package com.ixroro.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ViewFactory implements Factory<AuthenticationContract.View> {
  private final AuthenticationModule module;

  public AuthenticationModule_ViewFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationContract.View get() {
    return provideInstance(module);
  }

  public static AuthenticationContract.View provideInstance(AuthenticationModule module) {
    return proxyView(module);
  }

  public static AuthenticationModule_ViewFactory create(AuthenticationModule module) {
    return new AuthenticationModule_ViewFactory(module);
  }

  /**
   * A null from the module's view() fails here with NullPointerException instead of reaching the
   * presenter's constructor.
   */
  public static AuthenticationContract.View proxyView(AuthenticationModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
