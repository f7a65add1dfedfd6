/*
 * Adapts ResetPasswordModule.activity() to a Dagger Factory. get and provideInstance both go to
 * proxyActivity, which calls the module every time and stores nothing beyond the module reference.
 */
package com.ixroro.ui.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ActivityFactory implements Factory<ResetPasswordActivity> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ActivityFactory(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordActivity get() {
    return provideInstance(module);
  }

  public static ResetPasswordActivity provideInstance(ResetPasswordModule module) {
    return proxyActivity(module);
  }

  public static ResetPasswordModule_ActivityFactory create(ResetPasswordModule module) {
    return new ResetPasswordModule_ActivityFactory(module);
  }

  /**
   * Preconditions.checkNotNull turns a null from activity() into a NullPointerException with the
   * given message, so callers never receive null.
   */
  public static ResetPasswordActivity proxyActivity(ResetPasswordModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
