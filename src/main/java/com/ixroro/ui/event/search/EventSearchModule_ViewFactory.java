/*
 * Supplies the EventSearchContract.View from an EventSearchModule, with get delegating through
 * provideInstance to proxyView, which calls module.view() and rejects null.
 * DaggerEventSearchComponent calls proxyView directly when it builds each presenter.
 */
package com.ixroro.ui.event.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSearchModule_ViewFactory implements Factory<EventSearchContract.View> {
  private final EventSearchModule module;

  public EventSearchModule_ViewFactory(EventSearchModule module) {
    this.module = module;
  }

  @Override
  public EventSearchContract.View get() {
    return provideInstance(module);
  }

  public static EventSearchContract.View provideInstance(EventSearchModule module) {
    return proxyView(module);
  }

  public static EventSearchModule_ViewFactory create(EventSearchModule module) {
    return new EventSearchModule_ViewFactory(module);
  }

  /**
   * Runs once per presenter built, so each presenter receives whatever view() returns at that
   * moment.
   */
  public static EventSearchContract.View proxyView(EventSearchModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
