/*
 * Builds SchedulePresenter instances from a view, a pref manager and an auth manager. As a
 * Factory, get() delegates to provideInstance, which pulls one value from each provider and calls
 * the constructor, so every get() yields a new presenter. newSchedulePresenter takes values that
 * are already resolved, for callers that hold them.
 */
package com.ixroro.ui.schedule;

import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  private final Provider<ScheduleContract.View> viewProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public SchedulePresenter_Factory(Provider<ScheduleContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AuthManager> authManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SchedulePresenter get() {
    return provideInstance(viewProvider, prefManagerProvider, authManagerProvider);
  }

  public static SchedulePresenter provideInstance(Provider<ScheduleContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AuthManager> authManagerProvider) {
    // Providers are read in constructor order (view, prefs, auth), and no null check is made here;
    // an exception from any provider propagates and no presenter is built.
    return new SchedulePresenter(viewProvider.get(), prefManagerProvider.get(), authManagerProvider.get());
  }

  public static SchedulePresenter_Factory create(Provider<ScheduleContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AuthManager> authManagerProvider) {
    return new SchedulePresenter_Factory(viewProvider, prefManagerProvider, authManagerProvider);
  }

  public static SchedulePresenter newSchedulePresenter(ScheduleContract.View view,
      PrefManager prefManager, AuthManager authManager) {
    // Bypasses the providers entirely, so the caller alone decides which instances the presenter
    // shares.
    return new SchedulePresenter(view, prefManager, authManager);
  }
}
