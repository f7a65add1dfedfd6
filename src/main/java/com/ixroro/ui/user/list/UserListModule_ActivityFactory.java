/*
 * Exposes UserListModule.activity() as a Factory, and each get() asks the module again rather than
 * caching the result.
 */
package com.ixroro.ui.user.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListModule_ActivityFactory implements Factory<UserListActivity> {
  private final UserListModule module;

  public UserListModule_ActivityFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public UserListActivity get() {
    return provideInstance(module);
  }

  public static UserListActivity provideInstance(UserListModule module) {
    return proxyActivity(module);
  }

  public static UserListModule_ActivityFactory create(UserListModule module) {
    return new UserListModule_ActivityFactory(module);
  }

  public static UserListActivity proxyActivity(UserListModule instance) {
    // A null from activity() throws NullPointerException with this message instead of being passed
    // on.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
