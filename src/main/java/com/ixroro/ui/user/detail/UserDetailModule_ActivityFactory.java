/*
 * Supplies the UserDetailActivity held by a UserDetailModule. get() and provideInstance both route
 * through proxyActivity, which returns the module's activity.
 */
package com.ixroro.ui.user.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDetailModule_ActivityFactory implements Factory<UserDetailActivity> {
  private final UserDetailModule module;

  public UserDetailModule_ActivityFactory(UserDetailModule module) {
    this.module = module;
  }

  @Override
  public UserDetailActivity get() {
    return provideInstance(module);
  }

  public static UserDetailActivity provideInstance(UserDetailModule module) {
    return proxyActivity(module);
  }

  public static UserDetailModule_ActivityFactory create(UserDetailModule module) {
    return new UserDetailModule_ActivityFactory(module);
  }

  public static UserDetailActivity proxyActivity(UserDetailModule instance) {
    // A null activity from the module throws NullPointerException with the given message rather
    // than being passed on.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
