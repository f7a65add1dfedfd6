/*
 * Supplies the SessionActivity held by a SessionModule as a Dagger Factory. get(), provideInstance
 * and proxyActivity all end in module.activity(), and a null result throws NullPointerException.
 */
package com.ixroro.ui.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ActivityFactory implements Factory<SessionActivity> {
  private final SessionModule module;

  public SessionModule_ActivityFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public SessionActivity get() {
    return provideInstance(module);
  }

  public static SessionActivity provideInstance(SessionModule module) {
    return proxyActivity(module);
  }

  public static SessionModule_ActivityFactory create(SessionModule module) {
    return new SessionModule_ActivityFactory(module);
  }

  /**
   * Nothing is cached, so every call asks the module again.
   */
  public static SessionActivity proxyActivity(SessionModule module) {
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
