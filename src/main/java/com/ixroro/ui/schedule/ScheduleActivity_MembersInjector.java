/*
 * Fills four injected fields of a ScheduleActivity from providers passed at construction.
 * injectMembers takes one value per provider per call and assigns them in order: auth manager,
 * analytics manager, presenter, pref manager. The first two go through
 * BaseActivity_MembersInjector. DaggerScheduleComponent calls the static injectPresenter and
 * injectPrefManager directly, with values it builds itself.
 */
package com.ixroro.ui.schedule;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SchedulePresenter> presenterProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public ScheduleActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SchedulePresenter> presenterProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<ScheduleActivity> create(Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SchedulePresenter> presenterProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new ScheduleActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // With a SchedulePresenter_Factory as presenterProvider, each injection constructs a new
    // presenter from the three providers that factory holds.
    injectPresenter(instance, presenterProvider.get());
    // Set last, so a failure in any earlier provider leaves prefManager unassigned while earlier
    // fields are already written.
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectPresenter(ScheduleActivity instance, SchedulePresenter presenter) {
    // Direct field write with no null check; validating the presenter is left to the caller.
    instance.presenter = presenter;
  }

  public static void injectPrefManager(ScheduleActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
