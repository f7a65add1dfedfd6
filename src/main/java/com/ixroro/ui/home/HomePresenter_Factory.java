/*
 * Creates HomePresenter from five providers held since construction. Each get() draws one value
 * from each provider and passes them to the constructor in the order view, sched API, auth,
 * analytics, prefs. The static create builds the factory for use inside a graph, provideInstance
 * does the work for a given set of providers, and newHomePresenter skips providers entirely for
 * callers that already hold the values. No path caches its result, so each call yields a new
 * presenter.
 */
package com.ixroro.ui.home;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  // Stores the providers without calling them; no dependency is resolved until get().
  public HomePresenter_Factory(Provider<HomeContract.View> viewProvider, Provider<SchedApi> schedApiProvider,
      Provider<AuthManager> authManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(viewProvider, schedApiProvider, authManagerProvider, analyticsManagerProvider, prefManagerProvider);
  }

  public static HomePresenter provideInstance(Provider<HomeContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    // The providers are called left to right, so any side effect of a provider, such as building
    // an AuthManager, happens in this order each time.
    return new HomePresenter(viewProvider.get(), schedApiProvider.get(), authManagerProvider.get(), analyticsManagerProvider.get(), prefManagerProvider.get());
  }

  public static HomePresenter_Factory create(Provider<HomeContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new HomePresenter_Factory(viewProvider, schedApiProvider, authManagerProvider, analyticsManagerProvider, prefManagerProvider);
  }

  public static HomePresenter newHomePresenter(HomeContract.View view, SchedApi schedApi,
      AuthManager authManager, AnalyticsManager analyticsManager, PrefManager prefManager) {
    return new HomePresenter(view, schedApi, authManager, analyticsManager, prefManager);
  }
}
