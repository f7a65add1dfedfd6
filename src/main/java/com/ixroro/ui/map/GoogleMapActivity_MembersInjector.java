/*
 * Fills a GoogleMapActivity's injected fields from three providers held in final fields.
 * injectMembers pulls one value from each provider per call. It assigns the two base-class fields
 * through BaseActivity_MembersInjector before the activity's own prefManager.
 * DaggerGoogleMapComponent calls the static injectPrefManager directly, bypassing the providers.
 */
package com.ixroro.ui.map;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleMapActivity_MembersInjector implements MembersInjector<GoogleMapActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public GoogleMapActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<GoogleMapActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new GoogleMapActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(GoogleMapActivity instance) {
    // get() runs on every injection, so whether activities share an instance depends on the
    // provider passed to create().
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPrefManager(GoogleMapActivity instance, PrefManager prefManager) {
    // Plain field write with no null check; the caller must supply a valid value.
    instance.prefManager = prefManager;
  }
}
