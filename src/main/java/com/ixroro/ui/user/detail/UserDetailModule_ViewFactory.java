/*
 * Supplies the UserDetailContract.View held by a UserDetailModule. DaggerUserDetailComponent calls
 * proxyView directly when building the presenter, while get() reaches the same path through
 * provideInstance.
 */
package com.ixroro.ui.user.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDetailModule_ViewFactory implements Factory<UserDetailContract.View> {
  private final UserDetailModule module;

  public UserDetailModule_ViewFactory(UserDetailModule module) {
    this.module = module;
  }

  @Override
  public UserDetailContract.View get() {
    return provideInstance(module);
  }

  public static UserDetailContract.View provideInstance(UserDetailModule module) {
    return proxyView(module);
  }

  public static UserDetailModule_ViewFactory create(UserDetailModule module) {
    return new UserDetailModule_ViewFactory(module);
  }

  public static UserDetailContract.View proxyView(UserDetailModule instance) {
    // A null view throws NullPointerException, so the presenter is never constructed with a null
    // view.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
