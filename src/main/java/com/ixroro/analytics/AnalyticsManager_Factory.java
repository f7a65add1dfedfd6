/*
 * Builds AnalyticsManager objects from three providers, one each for FirebaseAnalytics, GaManager
 * and PrefManager. get() hands the stored providers to provideInstance, which calls get() on each
 * in argument order and passes the results to the constructor. Every call therefore yields a new
 * AnalyticsManager unless the caller wraps this factory in a caching provider. create() builds a
 * factory from providers, and newAnalyticsManager() builds an instance from values the caller
 * already holds.
 */
package com.ixroro.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<GaManager> gaManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public AnalyticsManager_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GaManager> gaManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.gaManagerProvider = gaManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(firebaseAnalyticsProvider, gaManagerProvider, prefManagerProvider);
  }

  /**
   * Resolves every provider at call time, so any caching or failure inside a provider shows up
   * here.
   */
  public static AnalyticsManager provideInstance(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GaManager> gaManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new AnalyticsManager(firebaseAnalyticsProvider.get(), gaManagerProvider.get(), prefManagerProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<GaManager> gaManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new AnalyticsManager_Factory(firebaseAnalyticsProvider, gaManagerProvider, prefManagerProvider);
  }

  /**
   * Takes already-resolved values and consults no provider; DaggerAppComponent.analyticsManager
   * builds its instance with the same constructor call.
   */
  public static AnalyticsManager newAnalyticsManager(FirebaseAnalytics firebaseAnalytics,
      GaManager gaManager, PrefManager prefManager) {
    return new AnalyticsManager(firebaseAnalytics, gaManager, prefManager);
  }
}
