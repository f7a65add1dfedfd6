/*
 * Supplies the SessionContract.View held by a SessionModule as a Dagger Factory. Every path ends
 * in module.view(), and a null result throws NullPointerException.
 */
package com.ixroro.ui.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ViewFactory implements Factory<SessionContract.View> {
  private final SessionModule module;

  public SessionModule_ViewFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public SessionContract.View get() {
    return provideInstance(module);
  }

  public static SessionContract.View provideInstance(SessionModule module) {
    return proxyView(module);
  }

  public static SessionModule_ViewFactory create(SessionModule module) {
    return new SessionModule_ViewFactory(module);
  }

  /**
   * DaggerSessionComponent calls this static form directly, without creating a factory object.
   */
  public static SessionContract.View proxyView(SessionModule module) {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
