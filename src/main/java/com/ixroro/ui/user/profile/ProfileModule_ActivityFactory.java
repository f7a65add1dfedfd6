/*
 * Wraps ProfileModule.activity() in a Factory of ProfileActivity. Every get() goes through
 * provideInstance and proxyActivity back to the module, with no caching between calls.
 */
package com.ixroro.ui.user.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ActivityFactory implements Factory<ProfileActivity> {
  private final ProfileModule module;

  public ProfileModule_ActivityFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileActivity get() {
    return provideInstance(module);
  }

  public static ProfileActivity provideInstance(ProfileModule module) {
    return proxyActivity(module);
  }

  public static ProfileModule_ActivityFactory create(ProfileModule module) {
    return new ProfileModule_ActivityFactory(module);
  }

  public static ProfileActivity proxyActivity(ProfileModule instance) {
    // A null from activity() throws NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
