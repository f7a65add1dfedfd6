/*
 * Builds EventSearchPresenter instances from six providers: the view, the schedule API,
 * preferences, the auth manager, analytics and the host-selection interceptor. get forwards the
 * stored providers to provideInstance, which asks each provider once and passes the results in
 * constructor order. newEventSearchPresenter skips providers and takes ready values instead.
 * Values from the providers go to the constructor as they are, without the null checks that
 * DaggerEventSearchComponent applies.
 */
package com.ixroro.ui.event.search;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventSearchPresenter_Factory implements Factory<EventSearchPresenter> {
  private final Provider<EventSearchContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  /**
   * The fields are final and set once, and the factory keeps no presenter, so every get creates a
   * new one.
   */
  public EventSearchPresenter_Factory(Provider<EventSearchContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public EventSearchPresenter get() {
    return provideInstance(viewProvider, schedApiProvider, prefManagerProvider, authManagerProvider, analyticsManagerProvider, hostSelectionInterceptorProvider);
  }

  public static EventSearchPresenter provideInstance(
      Provider<EventSearchContract.View> viewProvider, Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    // Each provider is queried exactly once, from left to right in argument order, and the order
    // must track EventSearchPresenter's constructor parameters.
    return new EventSearchPresenter(viewProvider.get(), schedApiProvider.get(), prefManagerProvider.get(), authManagerProvider.get(), analyticsManagerProvider.get(), hostSelectionInterceptorProvider.get());
  }

  /**
   * create only stores the providers, and nothing is fetched until get is called.
   */
  public static EventSearchPresenter_Factory create(
      Provider<EventSearchContract.View> viewProvider, Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new EventSearchPresenter_Factory(viewProvider, schedApiProvider, prefManagerProvider, authManagerProvider, analyticsManagerProvider, hostSelectionInterceptorProvider);
  }

  /**
   * For callers that already hold the values; the arguments are passed in the same order the
   * constructor expects.
   */
  public static EventSearchPresenter newEventSearchPresenter(EventSearchContract.View view,
      SchedApi schedApi, PrefManager prefManager, AuthManager authManager,
      AnalyticsManager analyticsManager, HostSelectionInterceptor hostSelectionInterceptor) {
    return new EventSearchPresenter(view, schedApi, prefManager, authManager, analyticsManager, hostSelectionInterceptor);
  }
}
