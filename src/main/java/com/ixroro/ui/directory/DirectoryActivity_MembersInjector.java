/*
 * Sets the three injected fields of a DirectoryActivity from three providers. The two inherited
 * base fields go through BaseActivity_MembersInjector's static setters and the presenter through
 * this class's own injectPresenter, which DaggerDirectoryComponent also calls directly. create and
 * the constructor only store the providers; nothing is fetched until injectMembers runs.
 */
package com.ixroro.ui.directory;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryActivity_MembersInjector implements MembersInjector<DirectoryActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DirectoryPresenter> presenterProvider;

  public DirectoryActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DirectoryPresenter> presenterProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectoryActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DirectoryPresenter> presenterProvider) {
    return new DirectoryActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DirectoryActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The presenter is fetched last, after the base fields are set, and one presenter is obtained
    // per injectMembers call.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so whatever is passed, null included, replaces the
   * current presenter.
   */
  public static void injectPresenter(DirectoryActivity instance, DirectoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
