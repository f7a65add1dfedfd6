/*
 * Injects a SessionActivity's fields from three Providers. The auth and analytics managers go
 * through BaseActivity_MembersInjector, and the presenter is written straight to the activity's
 * presenter field. Each injectMembers call runs get() once on every provider, so whether instances
 * are shared depends only on the providers passed in.
 */
package com.ixroro.ui.session;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionPresenter> presenterProvider;

  /**
   * Only stores the providers; none is resolved until injectMembers.
   */
  public SessionActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionPresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SessionActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionPresenter> presenterProvider) {
    return new SessionActivity_MembersInjector(
        authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SessionActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component that builds the presenter itself, as DaggerSessionComponent does, can
   * set the field without providers; it assigns any value given, null included.
   */
  public static void injectPresenter(
      SessionActivity instance, SessionPresenter presenter) {
    instance.presenter = presenter;
  }
}
