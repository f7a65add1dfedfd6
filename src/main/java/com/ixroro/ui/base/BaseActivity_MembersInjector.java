/*
 * Fills the two injected fields of a BaseActivity, an AuthManager and an AnalyticsManager, by
 * assigning them directly. injectMembers takes one value from each stored provider per call and
 * hands it to the static setters, which other injectors and components also call so that
 * subclasses get the same base fields set.
 */
package com.ixroro.ui.base;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Auth is set before analytics, and each call asks the providers again, so injecting the same
    // activity twice replaces both fields.
    injectAuthManager(instance, authManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; a null argument is
   * stored as is.
   */
  public static void injectAuthManager(BaseActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAnalyticsManager(
      BaseActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
