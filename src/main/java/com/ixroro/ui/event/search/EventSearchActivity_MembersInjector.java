/*
 * Sets the four injectable fields of an EventSearchActivity from providers given at construction.
 * injectMembers takes one value from each provider per call and passes auth and analytics to the
 * base-activity injector. It then assigns the presenter and the host interceptor directly.
 * DaggerEventSearchComponent also calls the static inject methods, passing values it built itself
 * instead of providers.
 */
package com.ixroro.ui.event.search;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSearchActivity_MembersInjector implements MembersInjector<EventSearchActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EventSearchPresenter> 		presenterProvider;
  private final Provider<HostSelectionInterceptor>  hostSelectionInterceptorProvider;

  /**
   * The providers are stored as given with no null check, so a null provider fails only when
   * injectMembers calls get on it.
   */
  public EventSearchActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventSearchPresenter> presenterProvider, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  public static MembersInjector<EventSearchActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventSearchPresenter> presenterProvider, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new EventSearchActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider, hostSelectionInterceptorProvider);
  }

  @Override
  public void injectMembers(EventSearchActivity instance) {
    // get is called again on every injection, so whether activities share instances depends
    // entirely on the providers.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectHostSelectionInterceptor(instance, hostSelectionInterceptorProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(
      EventSearchActivity instance, EventSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this is a plain field write with no null check on the value.
   */
  public static void injectHostSelectionInterceptor(
  		EventSearchActivity instance, HostSelectionInterceptor hostSelectionInterceptor) {
  	instance.hostSelectionInterceptor = hostSelectionInterceptor;
  }
}
