/*
 * Builds AuthenticationPresenter objects from six providers: view, SchedApi, PrefManager,
 * AnalyticsManager, AuthManager and HostSelectionInterceptor. get passes the stored providers to
 * the static provideInstance, which resolves each one and calls the constructor. The static create
 * wraps providers in a factory, and newAuthenticationPresenter builds a presenter from values that
 * are already resolved. No presenter is cached, so every get yields a new object.
 */
package com.ixroro.ui.auth;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers are held as given and are not resolved until get is called, so a provider whose
 * dependency is not ready yet can still be passed in at construction time.
 */
public final class AuthenticationPresenter_Factory implements Factory<AuthenticationPresenter> {
  private final Provider<AuthenticationContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  public AuthenticationPresenter_Factory(Provider<AuthenticationContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    // Delegates to the static form so the instance path and the static path share one construction
    // routine.
    return provideInstance(viewProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, authManagerProvider, hostSelectionInterceptorProvider);
  }

  public static AuthenticationPresenter provideInstance(
      Provider<AuthenticationContract.View> viewProvider, Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    // Arguments are evaluated left to right, so the view provider is resolved first and the
    // interceptor provider last; if one provider throws, the providers after it are never called.
    return new AuthenticationPresenter(viewProvider.get(), schedApiProvider.get(), prefManagerProvider.get(), analyticsManagerProvider.get(), authManagerProvider.get(), hostSelectionInterceptorProvider.get());
  }

  public static AuthenticationPresenter_Factory create(
      Provider<AuthenticationContract.View> viewProvider, Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new AuthenticationPresenter_Factory(viewProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, authManagerProvider, hostSelectionInterceptorProvider);
  }

  /**
   * Takes finished values rather than providers and performs no null checks, so whatever the
   * caller passes reaches the constructor unchanged.
   */
  public static AuthenticationPresenter newAuthenticationPresenter(
      AuthenticationContract.View view, SchedApi schedApi, PrefManager prefManager,
      AnalyticsManager analyticsManager, AuthManager authManager,
      HostSelectionInterceptor hostSelectionInterceptor) {
    return new AuthenticationPresenter(view, schedApi, prefManager, analyticsManager, authManager, hostSelectionInterceptor);
  }
}
