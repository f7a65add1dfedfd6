/*
 * Adapts ProfileModule.view() to a Factory of ProfileContract.View, asking the module again on
 * every get() and keeping no result.
 */
package com.ixroro.ui.user.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ViewFactory implements Factory<ProfileContract.View> {
  private final ProfileModule module;

  public ProfileModule_ViewFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileContract.View get() {
    return provideInstance(module);
  }

  public static ProfileContract.View provideInstance(ProfileModule module) {
    return proxyView(module);
  }

  public static ProfileModule_ViewFactory create(ProfileModule module) {
    return new ProfileModule_ViewFactory(module);
  }

  public static ProfileContract.View proxyView(ProfileModule instance) {
    // DaggerProfileComponent calls this directly, so its presenter always receives a non-null view
    // or the injection throws NullPointerException.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
