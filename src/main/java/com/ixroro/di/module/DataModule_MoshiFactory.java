/*
 * Supplies the Moshi instance from DataModule to Dagger. get and provideInstance both end in
 * proxyMoshi, which calls DataModule.moshi and turns a null result into a NullPointerException
 * carrying the message below.
 */
package com.ixroro.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_MoshiFactory implements Factory<Moshi> {
  private final DataModule module;

  public DataModule_MoshiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(DataModule module) {
    return proxyMoshi(module);
  }

  public static DataModule_MoshiFactory create(DataModule module) {
    return new DataModule_MoshiFactory(module);
  }

  /**
   * Each call asks the module again, so whether callers share one Moshi depends on
   * DataModule.moshi and not on this factory.
   */
  public static Moshi proxyMoshi(DataModule instance) {
    return Preconditions.checkNotNull(instance.moshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
