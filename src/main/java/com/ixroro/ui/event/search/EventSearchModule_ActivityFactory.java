/*
 * Supplies the EventSearchActivity held by an EventSearchModule, with get and provideInstance each
 * delegating down to proxyActivity. proxyActivity calls module.activity() and throws a
 * NullPointerException instead of returning a null result.
 */
package com.ixroro.ui.event.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSearchModule_ActivityFactory implements Factory<EventSearchActivity> {
  private final EventSearchModule module;

  /**
   * The module is stored without a check, so a null module fails in proxyActivity when
   * instance.activity() is called.
   */
  public EventSearchModule_ActivityFactory(EventSearchModule module) {
    this.module = module;
  }

  @Override
  public EventSearchActivity get() {
    return provideInstance(module);
  }

  public static EventSearchActivity provideInstance(EventSearchModule module) {
    return proxyActivity(module);
  }

  public static EventSearchModule_ActivityFactory create(EventSearchModule module) {
    return new EventSearchModule_ActivityFactory(module);
  }

  public static EventSearchActivity proxyActivity(EventSearchModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
