/*
 * Fills the auth and analytics members that CustomPageActivity inherits. It takes one value from
 * each of the two providers it holds and passes them to the base activity's static setters.
 * CustomPageActivity adds no members of its own here, so a change to the base activity's fields is
 * handled in BaseActivity_MembersInjector.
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
public final class CustomPageActivity_MembersInjector implements MembersInjector<CustomPageActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CustomPageActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<CustomPageActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CustomPageActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CustomPageActivity instance) {
    // Whether each get() returns a fresh instance or a shared one depends on how the supplied
    // provider is bound, because this class makes no choice of its own.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
