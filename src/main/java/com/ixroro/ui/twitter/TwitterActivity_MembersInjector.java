/*
 * Fills TwitterActivity's fields from the Provider objects supplied at construction. injectMembers
 * takes one AuthManager and one AnalyticsManager and hands both to the base-activity injector to
 * store.
 */
package com.ixroro.ui.twitter;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwitterActivity_MembersInjector implements MembersInjector<TwitterActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TwitterActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TwitterActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TwitterActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TwitterActivity instance) {
    // Each call asks the providers again, so whether activities share instances depends entirely
    // on the providers passed in. The providers are stored without null checks.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
