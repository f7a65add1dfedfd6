/*
 * Exposes the activity held by a CustomPageModule as a Factory, so a graph can request
 * CustomPageActivity. get calls provideInstance, which calls proxyActivity, which ends in the
 * module's activity() call.
 */
package com.ixroro.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomPageModule_ActivityFactory implements Factory<CustomPageActivity> {
  private final CustomPageModule module;

  public CustomPageModule_ActivityFactory(CustomPageModule module) {
    this.module = module;
  }

  @Override
  public CustomPageActivity get() {
    return provideInstance(module);
  }

  public static CustomPageActivity provideInstance(CustomPageModule module) {
    return proxyActivity(module);
  }

  public static CustomPageModule_ActivityFactory create(CustomPageModule module) {
    return new CustomPageModule_ActivityFactory(module);
  }

  // A null from activity() fails here as a NullPointerException with the message below, instead of
  // being passed on to whatever is injected with it.
  public static CustomPageActivity proxyActivity(CustomPageModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
