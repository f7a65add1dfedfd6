/*
 * Supplies the TwitterActivity held by a TwitterModule. get(), provideInstance and proxyActivity
 * all end in asking the module for its activity.
 */
package com.ixroro.ui.twitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwitterModule_ActivityFactory implements Factory<TwitterActivity> {
  private final TwitterModule module;

  public TwitterModule_ActivityFactory(TwitterModule module) {
    this.module = module;
  }

  @Override
  public TwitterActivity get() {
    return provideInstance(module);
  }

  public static TwitterActivity provideInstance(TwitterModule module) {
    return proxyActivity(module);
  }

  public static TwitterModule_ActivityFactory create(TwitterModule module) {
    return new TwitterModule_ActivityFactory(module);
  }

  public static TwitterActivity proxyActivity(TwitterModule instance) {
    // A null activity throws NullPointerException; a null module fails here with a
    // NullPointerException too.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
