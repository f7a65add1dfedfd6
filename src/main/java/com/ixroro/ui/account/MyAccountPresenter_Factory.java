/*
 * Constructs MyAccountPresenter from six dependencies held as providers: a view, an AuthManager, a
 * SchedApi, a PrefManager, an AnalyticsManager and a HostSelectionInterceptor. get resolves all
 * six through provideInstance on every call, so each request yields a new presenter built from
 * whatever the providers return at that moment. newMyAccountPresenter does the same from values
 * already in hand. None of the six values is null-checked.
 */
package com.ixroro.ui.account;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  private final Provider<MyAccountContract.View> viewProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  /**
   * Only stores the providers, and nothing is resolved until get is called.
   */
  public MyAccountPresenter_Factory(Provider<MyAccountContract.View> viewProvider,
      Provider<AuthManager> authManagerProvider, Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.viewProvider = viewProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedApiProvider = schedApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public MyAccountPresenter get() {
    return provideInstance(viewProvider, authManagerProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, hostSelectionInterceptorProvider);
  }

  public static MyAccountPresenter provideInstance(
      Provider<MyAccountContract.View> viewProvider, Provider<AuthManager> authManagerProvider,
      Provider<SchedApi> schedApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    // Providers are called left to right in constructor order. If one throws, the later ones are
    // never resolved and no presenter is built. The argument order must match MyAccountPresenter's
    // constructor parameters.
    return new MyAccountPresenter(viewProvider.get(), authManagerProvider.get(), schedApiProvider.get(), prefManagerProvider.get(), analyticsManagerProvider.get(), hostSelectionInterceptorProvider.get());
  }

  public static MyAccountPresenter_Factory create(
      Provider<MyAccountContract.View> viewProvider, Provider<AuthManager> authManagerProvider,
      Provider<SchedApi> schedApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new MyAccountPresenter_Factory(viewProvider, authManagerProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, hostSelectionInterceptorProvider);
  }

  /**
   * For callers that hold instances rather than providers. The values, null included, go straight
   * to the constructor.
   */
  public static MyAccountPresenter newMyAccountPresenter(MyAccountContract.View view,
      AuthManager authManager, SchedApi schedApi, PrefManager prefManager,
      AnalyticsManager analyticsManager, 
      HostSelectionInterceptor hostSelectionInterceptor) {
    return new MyAccountPresenter(view, authManager, schedApi, prefManager, analyticsManager, hostSelectionInterceptor);
  }
}
