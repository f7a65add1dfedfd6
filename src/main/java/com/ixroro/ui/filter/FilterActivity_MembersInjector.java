/*
 * Fills a FilterActivity's auth manager, analytics manager and PrefManager from three providers.
 * injectMembers takes one value from each provider per call and passes the first two to the
 * base-activity injector. It writes the third straight into the activity. DaggerFilterComponent
 * also uses the static injectPrefManager, with a value it fetched itself.
 */
package com.ixroro.ui.filter;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public FilterActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new FilterActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Base fields are set first and the subclass field last, matching DaggerFilterComponent's
    // order.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * A direct field write, so prefManager must stay visible to this package; a null value is stored
   * as is.
   */
  public static void injectPrefManager(FilterActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
