/*
 * Injects a SplashActivity's four fields from Providers. The auth and analytics managers go
 * through BaseActivity_MembersInjector, then prefManager and presenter are set directly on the
 * activity. injectMembers calls get() once per provider in that order, so the presenter provider
 * runs only after the other three have been resolved.
 */
package com.ixroro.ui.splash;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  /**
   * Only stores the providers; none is resolved until injectMembers.
   */
  public SplashActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SplashPresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(
        authManagerProvider, analyticsManagerProvider, prefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setters let a component that builds values itself, such as DaggerSplashComponent,
   * assign these fields without providers; no null check is made.
   */
  public static void injectPrefManager(
      SplashActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectPresenter(
      SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
