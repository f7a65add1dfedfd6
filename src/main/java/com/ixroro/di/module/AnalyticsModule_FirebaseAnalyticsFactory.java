/*
 * Supplies FirebaseAnalytics by asking AnalyticsModule.firebaseAnalytics for it, with a Context
 * drawn from the context provider. get() goes through provideInstance, which resolves the Context
 * on each call, and then through proxyFirebaseAnalytics, which rejects a null module result.
 * Nothing is cached here; DaggerAppComponent wraps this factory in DoubleCheck.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_FirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module, contextProvider);
  }

  public static FirebaseAnalytics provideInstance(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return proxyFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_FirebaseAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * A null return from the module method becomes a NullPointerException carrying the given
   * message, so callers never receive null.
   */
  public static FirebaseAnalytics proxyFirebaseAnalytics(AnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.firebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
