/*
 * Adapts ResetPasswordModule.view() to a Dagger Factory for the contract's View type. get and
 * provideInstance both route to proxyView, which queries the module on each call.
 */
package com.ixroro.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ViewFactory implements Factory<ResetPasswordContract.View> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ViewFactory(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordContract.View get() {
    return provideInstance(module);
  }

  public static ResetPasswordContract.View provideInstance(ResetPasswordModule module) {
    return proxyView(module);
  }

  public static ResetPasswordModule_ViewFactory create(ResetPasswordModule module) {
    return new ResetPasswordModule_ViewFactory(module);
  }

  /**
   * A null view from the module fails here with NullPointerException before any presenter is
   * built.
   */
  public static ResetPasswordContract.View proxyView(ResetPasswordModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
