/*
 * Exposes a ScheduleModule's activity() result as a Factory: get(), provideInstance() and
 * proxyActivity() form one chain that reads the module on every call without caching.
 */
package com.ixroro.ui.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleModule_ActivityFactory implements Factory<ScheduleActivity> {
  private final ScheduleModule module;

  public ScheduleModule_ActivityFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public ScheduleActivity get() {
    return provideInstance(module);
  }

  public static ScheduleActivity provideInstance(ScheduleModule module) {
    return proxyActivity(module);
  }

  public static ScheduleModule_ActivityFactory create(ScheduleModule module) {
    return new ScheduleModule_ActivityFactory(module);
  }

  public static ScheduleActivity proxyActivity(ScheduleModule instance) {
    // A null from activity() throws NullPointerException carrying this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
