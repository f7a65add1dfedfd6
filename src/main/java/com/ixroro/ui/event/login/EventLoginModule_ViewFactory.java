/*
 * Supplies the EventLoginContract.View from an EventLoginModule, calling module.view() anew on
 * each request; DaggerEventLoginComponent uses proxyView directly rather than building this
 * factory.
 */
package com.ixroro.ui.event.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLoginModule_ViewFactory implements Factory<EventLoginContract.View> {
  private final EventLoginModule module;

  public EventLoginModule_ViewFactory(EventLoginModule module) {
    this.module = module;
  }

  @Override
  public EventLoginContract.View get() {
    return provideInstance(module);
  }

  public static EventLoginContract.View provideInstance(EventLoginModule module) {
    return proxyView(module);
  }

  public static EventLoginModule_ViewFactory create(EventLoginModule module) {
    return new EventLoginModule_ViewFactory(module);
  }

  /**
   * This non-null check means the presenter built by the component never receives a null view.
   */
  public static EventLoginContract.View proxyView(EventLoginModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
