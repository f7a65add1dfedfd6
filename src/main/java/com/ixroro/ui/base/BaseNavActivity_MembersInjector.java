/*
 * Fills the AuthManager and AnalyticsManager fields that BaseNavActivity inherits from
 * BaseActivity. It stores only the two providers, and injectMembers reuses
 * BaseActivity_MembersInjector's static setters rather than defining its own, so no field declared
 * on BaseNavActivity itself is set here.
 */
package com.ixroro.ui.base;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link BaseNavActivity}.
 */
public final class BaseNavActivity_MembersInjector implements MembersInjector<BaseNavActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseNavActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseNavActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseNavActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseNavActivity instance) {
    // Passing a BaseNavActivity to these setters compiles only because it is a BaseActivity; each
    // provider is asked once per call.
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
