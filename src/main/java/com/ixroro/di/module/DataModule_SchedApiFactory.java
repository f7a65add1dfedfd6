/*
 * Creates the SchedApi by gathering a PrefManager, an OkHttpClient and a Moshi from their
 * providers and handing them to DataModule.schedApi. get forwards to provideInstance, which
 * resolves all three providers on each call and passes the values to proxySchedApi. proxySchedApi
 * then rejects a null SchedApi with a NullPointerException.
 */
package com.ixroro.di.module;

import com.ixroro.data.PrefManager;
import com.ixroro.network.SchedApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_SchedApiFactory implements Factory<SchedApi> {
  private final DataModule module;

  /**
   * The three providers are kept unresolved so that each get obtains its instances at call time.
   * Nothing is cached in this factory.
   */
  private final Provider<PrefManager> prefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_SchedApiFactory(DataModule module, Provider<PrefManager> prefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SchedApi get() {
    return provideInstance(module, prefsProvider, httpClientProvider, moshiProvider);
  }

  public static SchedApi provideInstance(DataModule module, Provider<PrefManager> prefsProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    // Providers are resolved left to right: the PrefManager, then the HTTP client, then Moshi. An
    // exception in any of them stops the chain before schedApi runs.
    return proxySchedApi(module, prefsProvider.get(), httpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_SchedApiFactory create(DataModule module,
      Provider<PrefManager> prefsProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new DataModule_SchedApiFactory(module, prefsProvider, httpClientProvider, moshiProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies and need no providers.
   */
  public static SchedApi proxySchedApi(DataModule instance, PrefManager prefManager,
      OkHttpClient httpClient, Moshi moshi) {
    return Preconditions.checkNotNull(instance.schedApi(prefManager, httpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
