/*
 * Builds the OkHttpClient by passing four interceptors and a list of string pairs to
 * DataModule.httpClient. The constructor and create() store one provider per input. get() forwards
 * them to provideInstance, which resolves all five in a fixed order and hands the values to
 * proxyHttpClient, which calls the module and rejects a null client. Every get() resolves the
 * providers and builds a client again, so a single shared client relies on the caller caching it,
 * as DaggerAppComponent does with DoubleCheck.
 */
package com.ixroro.di.module;

import com.ixroro.auth.AuthTokenInterceptor;
import com.ixroro.network.ClientInfoRequestInterceptor;
import com.ixroro.network.ErrorInterceptor;
import com.ixroro.network.HostSelectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

import okhttp3.OkHttpClient;

public final class DataModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Typed as a list of kotlin Pair values; this factory never reads the entries and only passes
   * the list through.
   */
  private final Provider<List<Pair<String, String>>> pairsProvider;

  public DataModule_HttpClientFactory(DataModule module,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<List<Pair<String, String>>> pairsProvider) {
    this.module = module;
    this.clientInfoRequestInterceptorProvider = clientInfoRequestInterceptorProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.pairsProvider = pairsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, clientInfoRequestInterceptorProvider, hostSelectionInterceptorProvider, authTokenInterceptorProvider, errorInterceptorProvider, pairsProvider);
  }

  /**
   * Providers are resolved in the order client-info, host-selection, auth-token, error, then
   * pairs, matching the argument order of httpClient. With the component's wiring, the first
   * resolution of the auth-token interceptor also creates an AuthManager, which in turn asks for
   * the PrefManager.
   */
  public static OkHttpClient provideInstance(DataModule module,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<List<Pair<String, String>>> pairsProvider) {
    return proxyHttpClient(module, clientInfoRequestInterceptorProvider.get(), hostSelectionInterceptorProvider.get(), authTokenInterceptorProvider.get(), errorInterceptorProvider.get(), pairsProvider.get());
  }

  public static DataModule_HttpClientFactory create(DataModule module,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<List<Pair<String, String>>> pairsProvider) {
    return new DataModule_HttpClientFactory(module, clientInfoRequestInterceptorProvider, hostSelectionInterceptorProvider, authTokenInterceptorProvider, errorInterceptorProvider, pairsProvider);
  }

  /**
   * Accepts already-resolved values, so a caller can build a client without providers; a null
   * client from the module raises NullPointerException with the fixed message.
   */
  public static OkHttpClient proxyHttpClient(DataModule instance,
      ClientInfoRequestInterceptor clientInfoRequestInterceptor,
      HostSelectionInterceptor hostSelectionInterceptor,
      AuthTokenInterceptor authTokenInterceptor, ErrorInterceptor errorInterceptor,
      List<Pair<String, String>> pairs) {
    return Preconditions.checkNotNull(instance.httpClient(clientInfoRequestInterceptor, hostSelectionInterceptor, authTokenInterceptor, errorInterceptor, pairs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
