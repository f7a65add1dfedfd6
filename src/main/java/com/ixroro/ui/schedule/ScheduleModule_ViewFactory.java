/*
 * Exposes a ScheduleModule's view() result as a Factory: get(), provideInstance() and proxyView()
 * form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleModule_ViewFactory implements Factory<ScheduleContract.View> {
  private final ScheduleModule module;

  public ScheduleModule_ViewFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public ScheduleContract.View get() {
    return provideInstance(module);
  }

  public static ScheduleContract.View provideInstance(ScheduleModule module) {
    return proxyView(module);
  }

  public static ScheduleModule_ViewFactory create(ScheduleModule module) {
    return new ScheduleModule_ViewFactory(module);
  }

  public static ScheduleContract.View proxyView(ScheduleModule instance) {
    // A null from view() throws NullPointerException carrying this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
