/*
 * Supplies the DirectoryContract.View from a DirectoryModule, each call going through to
 * module.view() with no caching; DaggerDirectoryComponent skips the factory object and calls
 * proxyView directly.
 */
package com.ixroro.ui.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectoryModule_ViewFactory implements Factory<DirectoryContract.View> {
  private final DirectoryModule module;

  public DirectoryModule_ViewFactory(DirectoryModule module) {
    this.module = module;
  }

  @Override
  public DirectoryContract.View get() {
    return provideInstance(module);
  }

  public static DirectoryContract.View provideInstance(DirectoryModule module) {
    return proxyView(module);
  }

  public static DirectoryModule_ViewFactory create(DirectoryModule module) {
    return new DirectoryModule_ViewFactory(module);
  }

  /**
   * A null from view() throws NullPointerException with this message instead of reaching the
   * presenter.
   */
  public static DirectoryContract.View proxyView(DirectoryModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
