/*
 * Supplies the DirectoryActivity held by a DirectoryModule: get, provideInstance and proxyActivity
 * each pass through to module.activity() without caching, so every call asks the module again.
 */
package com.ixroro.ui.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectoryModule_ActivityFactory implements Factory<DirectoryActivity> {
  private final DirectoryModule module;

  public DirectoryModule_ActivityFactory(DirectoryModule module) {
    this.module = module;
  }

  @Override
  public DirectoryActivity get() {
    return provideInstance(module);
  }

  public static DirectoryActivity provideInstance(DirectoryModule module) {
    return proxyActivity(module);
  }

  public static DirectoryModule_ActivityFactory create(DirectoryModule module) {
    return new DirectoryModule_ActivityFactory(module);
  }

  /**
   * A null from activity() becomes a NullPointerException with the given message rather than a
   * null result.
   */
  public static DirectoryActivity proxyActivity(DirectoryModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
