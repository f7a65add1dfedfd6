/*
 * Supplies the EventLoginActivity held by an EventLoginModule; get, provideInstance and
 * proxyActivity all lead to module.activity(), which is asked afresh on every call with nothing
 * cached.
 */
package com.ixroro.ui.event.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLoginModule_ActivityFactory implements Factory<EventLoginActivity> {
  private final EventLoginModule module;

  public EventLoginModule_ActivityFactory(EventLoginModule module) {
    this.module = module;
  }

  @Override
  public EventLoginActivity get() {
    return provideInstance(module);
  }

  public static EventLoginActivity provideInstance(EventLoginModule module) {
    return proxyActivity(module);
  }

  public static EventLoginModule_ActivityFactory create(EventLoginModule module) {
    return new EventLoginModule_ActivityFactory(module);
  }

  /**
   * A null return from activity() throws NullPointerException carrying this message instead of
   * being passed on.
   */
  public static EventLoginActivity proxyActivity(EventLoginModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
