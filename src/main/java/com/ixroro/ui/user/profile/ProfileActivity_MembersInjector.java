/*
 * Injects an existing ProfileActivity from three providers. injectMembers takes one AuthManager,
 * one AnalyticsManager and one ProfilePresenter per call and assigns them, base-class fields first
 * and the presenter last. The static injectPresenter is the single assignment step, and
 * DaggerProfileComponent reuses it with a presenter it builds itself.
 */
package com.ixroro.ui.user.profile;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProfilePresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Providers are queried on every call, so repeated injection gets shared or fresh instances
    // depending only on what was passed to create.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    // This assigns the field directly, so presenter must stay accessible from this package, and a
    // null presenter is stored without any check.
    instance.presenter = presenter;
  }
}
