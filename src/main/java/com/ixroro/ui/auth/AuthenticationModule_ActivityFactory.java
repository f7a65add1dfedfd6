/*
 * Adapts AuthenticationModule.activity() to a Dagger Factory. get and provideInstance both go to
 * proxyActivity, which asks the module on every call and keeps nothing between calls.
 */
package com.ixroro.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ActivityFactory implements Factory<AuthenticationActivity> {
  private final AuthenticationModule module;

  public AuthenticationModule_ActivityFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationActivity get() {
    return provideInstance(module);
  }

  public static AuthenticationActivity provideInstance(AuthenticationModule module) {
    return proxyActivity(module);
  }

  public static AuthenticationModule_ActivityFactory create(AuthenticationModule module) {
    return new AuthenticationModule_ActivityFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null, so callers never receive a null activity.
   */
  public static AuthenticationActivity proxyActivity(AuthenticationModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
