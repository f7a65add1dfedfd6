/*
 * Adapts UserListModule.view() to a Factory of UserListContract.View. get, provideInstance and
 * proxyView all lead to the same module call, which is made anew on every request.
 */
package com.ixroro.ui.user.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListModule_ViewFactory implements Factory<UserListContract.View> {
  private final UserListModule module;

  public UserListModule_ViewFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public UserListContract.View get() {
    return provideInstance(module);
  }

  public static UserListContract.View provideInstance(UserListModule module) {
    return proxyView(module);
  }

  public static UserListModule_ViewFactory create(UserListModule module) {
    return new UserListModule_ViewFactory(module);
  }

  public static UserListContract.View proxyView(UserListModule instance) {
    // DaggerUserListComponent also calls this directly, and a null view fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
