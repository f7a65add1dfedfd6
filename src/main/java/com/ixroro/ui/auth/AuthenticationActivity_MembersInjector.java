/*
 * Fills the dependency fields of an AuthenticationActivity from three Dagger providers.
 * injectMembers sets the auth and analytics managers through the base activity's static injectors,
 * then the presenter through this class's own static injectPresenter. Each provider's get is
 * called once per injectMembers call. The static injector can also be called without an instance
 * of this class, as the component does.
 */
package com.ixroro.ui.auth;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthenticationPresenter> presenterProvider;

  public AuthenticationActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthenticationPresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<AuthManager> authManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AuthenticationPresenter> presenterProvider) {
    return new AuthenticationActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // The inherited base-activity fields are set first and the presenter last, so all three are
    // filled when injectMembers returns.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be at least package-visible on the activity; a
   * null argument is stored without any check here.
   */
  public static void injectPresenter(AuthenticationActivity instance,
      AuthenticationPresenter presenter) {
    instance.presenter = presenter;
  }
}
