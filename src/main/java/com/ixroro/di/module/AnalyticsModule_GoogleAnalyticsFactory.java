/*
 * Supplies GoogleAnalytics: provideInstance fetches a Context from its provider, and
 * proxyGoogleAnalytics passes it to AnalyticsModule.googleAnalytics. Each get() calls the module
 * again. DaggerAppComponent caches the result, and the Tracker factory reads that cached instance.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_GoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_GoogleAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return provideInstance(module, contextProvider);
  }

  public static GoogleAnalytics provideInstance(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return proxyGoogleAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_GoogleAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GoogleAnalyticsFactory(module, contextProvider);
  }

  /**
   * Guards against a null from the module method by throwing NullPointerException with the fixed
   * message.
   */
  public static GoogleAnalytics proxyGoogleAnalytics(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.googleAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
