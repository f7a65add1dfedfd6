/*
 * Sets the two base activity fields of a WebViewActivity, its auth manager and analytics manager.
 * It resolves its providers and hands the values to BaseActivity_MembersInjector.
 */
package com.ixroro.ui.account;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public WebViewActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WebViewActivity_MembersInjector(authManagerProvider, analyticsManagerProvider);
  }

  /**
   * Each call resolves both providers anew, the auth manager first. No fields declared by
   * WebViewActivity itself are written.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
