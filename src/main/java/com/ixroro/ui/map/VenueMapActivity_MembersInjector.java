/*
 * Fills the two base-class fields of a VenueMapActivity from providers passed at construction.
 * injectMembers pulls one value from each provider per call and sets the auth manager before the
 * analytics manager through BaseActivity_MembersInjector. No setter for a VenueMapActivity field
 * exists here, so the activity receives nothing beyond what BaseActivity_MembersInjector sets.
 */
package com.ixroro.ui.map;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueMapActivity_MembersInjector implements MembersInjector<VenueMapActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public VenueMapActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<VenueMapActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new VenueMapActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(VenueMapActivity instance) {
    // A fresh get() on each injection; sharing between activities is decided by the provider, not
    // here.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
