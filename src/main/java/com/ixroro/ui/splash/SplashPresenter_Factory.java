/*
 * Builds SplashPresenter instances from six Providers, one for each constructor argument. get()
 * forwards to the static provideInstance, which resolves every provider and calls the constructor;
 * newSplashPresenter does the same from values that are already resolved. The constructor and
 * create only store providers, and no presenter is cached, so each get() builds a new one.
 */
package com.ixroro.ui.splash;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  /**
   * Fields keep the constructor's parameter order, which provideInstance depends on.
   */
  public SplashPresenter_Factory(
      Provider<SplashContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(
        viewProvider,
        schedApiProvider,
        prefManagerProvider,
        authManagerProvider,
        analyticsManagerProvider,
        hostSelectionInterceptorProvider);
  }

  public static SplashPresenter provideInstance(
      Provider<SplashContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    // Each provider's get() runs once per call, in constructor order, with no null check, so a
    // null from any provider reaches the constructor unchanged.
    return new SplashPresenter(
        viewProvider.get(),
        schedApiProvider.get(),
        prefManagerProvider.get(),
        authManagerProvider.get(),
        analyticsManagerProvider.get(),
        hostSelectionInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is resolved until get().
   */
  public static SplashPresenter_Factory create(
      Provider<SplashContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new SplashPresenter_Factory(
        viewProvider,
        schedApiProvider,
        prefManagerProvider,
        authManagerProvider,
        analyticsManagerProvider,
        hostSelectionInterceptorProvider);
  }

  /** Proxies {@link SplashPresenter#SplashPresenter(SplashContract.View, SchedApi, PrefManager, AuthManager, AnalyticsManager, HostSelectionInterceptor)}. */
  public static SplashPresenter newSplashPresenter(
      SplashContract.View view,
      SchedApi api,
      PrefManager prefManager,
      AuthManager authManager,
      AnalyticsManager analyticsManager,
      HostSelectionInterceptor hostSelectionInterceptor) {
    // Takes values in the same order as the constructor, for callers that have already resolved
    // them.
    return new SplashPresenter(view, api, prefManager, authManager, analyticsManager, hostSelectionInterceptor);
  }
}
