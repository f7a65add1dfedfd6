/*
 * Exposes the App object held by AppModule as a Factory. get() runs through provideInstance to
 * proxyApp, which calls AppModule.app() each time and throws NullPointerException if it returns
 * null.
 */
package com.ixroro.di.module;

import com.ixroro.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A provider of the application instance for use in the dependency graph.
 */
public final class AppModule_AppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideInstance(module);
  }

  public static App provideInstance(AppModule module) {
    return proxyApp(module);
  }

  public static AppModule_AppFactory create(AppModule module) {
    return new AppModule_AppFactory(module);
  }

  /**
   * Reads no other dependency; the value comes wholly from the module passed in.
   */
  public static App proxyApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
