/*
 * Sets the three injected fields of an EventLoginActivity from providers stored at construction.
 * The auth and analytics fields, declared on BaseActivity, go through
 * BaseActivity_MembersInjector, and the presenter through this class's static injectPresenter, the
 * same setter DaggerEventLoginComponent uses. Each injectMembers call asks every provider once, in
 * the order auth, analytics, presenter.
 */
package com.ixroro.ui.event.login;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventLoginActivity_MembersInjector implements MembersInjector<EventLoginActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EventLoginPresenter> presenterProvider;

  public EventLoginActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventLoginPresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventLoginActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventLoginPresenter> presenterProvider) {
    return new EventLoginActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventLoginActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // On this path the presenter comes from presenterProvider, so whether it shares an AuthManager
    // with the activity depends on what that provider returns.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write with no null check; a second call replaces the earlier presenter.
   */
  public static void injectPresenter(EventLoginActivity instance, EventLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
