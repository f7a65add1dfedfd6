/*
 * Fills the injected fields of an existing MyAccountActivity from four providers. injectMembers
 * resolves each provider once per call and passes the auth and analytics managers to the base
 * activity injector. It then sets the presenter and PrefManager directly. The static inject
 * methods let a component set single fields without holding providers, as DaggerMyAccountComponent
 * does.
 */
package com.ixroro.ui.account;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MyAccountPresenter> presenterProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public MyAccountActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyAccountPresenter> presenterProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<AuthManager> authManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyAccountPresenter> presenterProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new MyAccountActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider, prefManagerProvider);
  }

  /**
   * Order follows the class hierarchy, base class fields first and then the activity's own. Each
   * provider's get runs exactly once per injection, and if one throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(MyAccountActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Writes the field directly, so presenter must be reachable from this package. The value is
   * stored as given, with no null check.
   */
  public static void injectPresenter(MyAccountActivity instance, MyAccountPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct field write as the presenter, again with no null check on the value.
   */
  public static void injectPrefManager(MyAccountActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
