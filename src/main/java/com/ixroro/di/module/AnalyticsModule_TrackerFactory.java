/*
 * Produces a Tracker by handing a GoogleAnalytics instance to AnalyticsModule.tracker. Control
 * runs from get() to provideInstance, which resolves the GoogleAnalytics provider, then to
 * proxyTracker, which calls the module and null-checks the result. Each call resolves the provider
 * again, so sharing one GoogleAnalytics depends on a cached provider being passed in, as
 * DaggerAppComponent does.
 */
package com.ixroro.di.module;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_TrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AnalyticsModule_TrackerFactory(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  @Override
  public Tracker get() {
    return provideInstance(module, googleAnalyticsProvider);
  }

  public static Tracker provideInstance(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return proxyTracker(module, googleAnalyticsProvider.get());
  }

  public static AnalyticsModule_TrackerFactory create(AnalyticsModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return new AnalyticsModule_TrackerFactory(module, googleAnalyticsProvider);
  }

  /**
   * A null Tracker from the module raises NullPointerException rather than being returned.
   */
  public static Tracker proxyTracker(AnalyticsModule instance, GoogleAnalytics googleAnalytics) {
    return Preconditions.checkNotNull(instance.tracker(googleAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
