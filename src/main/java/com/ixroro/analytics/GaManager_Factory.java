/*
 * Produces GaManager instances from a GoogleAnalytics provider and a Tracker provider. get()
 * delegates to provideInstance, which resolves both providers in that order and constructs a fresh
 * GaManager each time. create() wraps the providers in a factory, and newGaManager() skips
 * providers for callers that already hold both objects.
 */
package com.ixroro.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GaManager_Factory implements Factory<GaManager> {
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final Provider<Tracker> trackerProvider;

  public GaManager_Factory(Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GaManager get() {
    return provideInstance(googleAnalyticsProvider, trackerProvider);
  }

  /**
   * Both providers are resolved on every invocation, and the GaManager itself is never reused
   * across calls.
   */
  public static GaManager provideInstance(Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    return new GaManager(googleAnalyticsProvider.get(), trackerProvider.get());
  }

  public static GaManager_Factory create(Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    return new GaManager_Factory(googleAnalyticsProvider, trackerProvider);
  }

  public static GaManager newGaManager(GoogleAnalytics googleAnalytics, Tracker tracker) {
    return new GaManager(googleAnalytics, tracker);
  }
}
