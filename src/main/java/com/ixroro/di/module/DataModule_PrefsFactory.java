/*
 * Produces the PrefManager by passing DataModule.prefs a Context and a Moshi, each pulled from its
 * provider on every get. Control runs from get to provideInstance to proxyPrefs, and proxyPrefs
 * refuses a null PrefManager with the message shown.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.ixroro.data.PrefManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_PrefsFactory implements Factory<PrefManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_PrefsFactory(DataModule module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PrefManager get() {
    return provideInstance(module, contextProvider, moshiProvider);
  }

  public static PrefManager provideInstance(DataModule module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    // Java evaluates arguments left to right, so the Context is fetched before the Moshi. If
    // either provider throws, prefs is never called.
    return proxyPrefs(module, contextProvider.get(), moshiProvider.get());
  }

  public static DataModule_PrefsFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_PrefsFactory(module, contextProvider, moshiProvider);
  }

  /**
   * Whether repeated calls share one PrefManager is decided by DataModule.prefs and by the
   * providers passed in, not by this factory.
   */
  public static PrefManager proxyPrefs(DataModule instance, Context context, Moshi moshi) {
    return Preconditions.checkNotNull(instance.prefs(context, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
