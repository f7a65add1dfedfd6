/*
 * Creates EventLoginPresenter instances from six providers: the view, SchedApi, PrefManager,
 * AnalyticsManager, AuthManager and HostSelectionInterceptor. The constructor and create only
 * store the providers; get hands all six to provideInstance, which calls each provider once and
 * passes the results to the presenter constructor in that fixed order. Every get therefore yields
 * a new presenter, and how its dependencies are shared depends on what the providers return.
 * newEventLoginPresenter skips the providers and takes the six values directly.
 */
package com.ixroro.ui.event.login;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventLoginPresenter_Factory implements Factory<EventLoginPresenter> {
  private final Provider<EventLoginContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  /**
   * Every provider is stored as given with no null check, so a null provider only fails later,
   * when get is called.
   */
  public EventLoginPresenter_Factory(
      Provider<EventLoginContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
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
  public EventLoginPresenter get() {
    // Delegates to the static provideInstance, so the same construction path is also usable
    // without an instance of this factory.
    return provideInstance(viewProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, authManagerProvider, hostSelectionInterceptorProvider);
  }

  public static EventLoginPresenter provideInstance(
      Provider<EventLoginContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    // Java evaluates the six get calls left to right, so the view is fetched first and the
    // interceptor last; an exception from any provider stops construction before later providers
    // are asked. No result is null-checked here, unlike the component's path through
    // Preconditions.
    return new EventLoginPresenter(viewProvider.get(), schedApiProvider.get(), prefManagerProvider.get(), analyticsManagerProvider.get(), authManagerProvider.get(), hostSelectionInterceptorProvider.get());
  }

  public static EventLoginPresenter_Factory create(
      Provider<EventLoginContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new EventLoginPresenter_Factory(viewProvider, schedApiProvider, prefManagerProvider, analyticsManagerProvider, authManagerProvider, hostSelectionInterceptorProvider);
  }

  /**
   * Same constructor call as provideInstance but with ready values, so no provider lookups happen
   * and the caller controls sharing, for example by passing one AuthManager both here and to the
   * activity.
   */
  public static EventLoginPresenter newEventLoginPresenter(EventLoginContract.View view,
      SchedApi schedApi, PrefManager prefManager, AnalyticsManager analyticsManager,
      AuthManager authManager, HostSelectionInterceptor hostSelectionInterceptor) {
    return new EventLoginPresenter(view, schedApi, prefManager, analyticsManager, authManager, hostSelectionInterceptor);
  }
}
