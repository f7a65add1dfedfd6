/*
 * Sets the three members of HomeActivity: the auth and analytics members through the base
 * activity's static setters, and the presenter field directly. Each value is drawn from its
 * provider once per injectMembers call. DaggerHomeComponent also calls the static injectPresenter,
 * passing a presenter it builds itself instead of going through a provider.
 */
package com.ixroro.ui.home;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<HomePresenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomePresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomePresenter> presenterProvider) {
    return new HomeActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // The field is written directly, so presenter must stay visible from this package. A null
  // presenter is stored as is.
  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
