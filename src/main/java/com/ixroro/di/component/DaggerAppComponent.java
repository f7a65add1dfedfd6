/*
 * Assembles the application's object graph and exposes it through the AppComponent accessors. The
 * Builder collects three modules, requiring AppModule and defaulting the other two. The
 * constructor then runs initialize, which wires one provider per dependency, handing each factory
 * the providers it reads from. Every provider field except authManagerProvider is wrapped with
 * DoubleCheck, so the first get() builds the object and later calls return that same instance. The
 * analyticsManager and gaManager accessors build a new object per call from cached parts.
 */
package com.ixroro.di.component;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.analytics.GaManager;
import com.ixroro.auth.AuthManager_Factory;
import com.ixroro.auth.AuthTokenInterceptor;
import com.ixroro.data.PrefManager;
import com.ixroro.di.module.AnalyticsModule;
import com.ixroro.di.module.AnalyticsModule_FirebaseAnalyticsFactory;
import com.ixroro.di.module.AnalyticsModule_GoogleAnalyticsFactory;
import com.ixroro.di.module.AnalyticsModule_TrackerFactory;
import com.ixroro.di.module.AppModule;
import com.ixroro.di.module.AppModule_ContextFactory;
import com.ixroro.di.module.DataModule;
import com.ixroro.di.module.DataModule_AuthTokenInterceptorFactory;
import com.ixroro.di.module.DataModule_ClientInfoRequestInterceptorFactory;
import com.ixroro.di.module.DataModule_ErrorInterceptorFactory;
import com.ixroro.di.module.DataModule_HostSelectionInterceptorFactory;
import com.ixroro.di.module.DataModule_HttpClientFactory;
import com.ixroro.di.module.DataModule_MoshiFactory;
import com.ixroro.di.module.DataModule_PairsFactory;
import com.ixroro.di.module.DataModule_PicassoFactory;
import com.ixroro.di.module.DataModule_PrefsFactory;
import com.ixroro.di.module.DataModule_SchedApiFactory;
import com.ixroro.network.ClientInfoRequestInterceptor;
import com.ixroro.network.ErrorInterceptor;
import com.ixroro.network.HostSelectionInterceptor;
import com.ixroro.network.SchedApi;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of several chains: Picasso, prefs, FirebaseAnalytics and GoogleAnalytics all read from
   * this provider.
   */
  private Provider<Context> contextProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<PrefManager> prefsProvider;

  private Provider<SchedApi> schedApiProvider;

  private Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider;

  private Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  /**
   * Held as the concrete factory type because it is not wrapped in DoubleCheck; each get() makes a
   * new AuthManager.
   */
  private AuthManager_Factory authManagerProvider;

  private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  private Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Supplies the list of string pairs that DataModule.httpClient receives alongside the
   * interceptors.
   */
  private Provider<List<Pair<String, String>>> pairsProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<GoogleAnalytics> googleAnalyticsProvider;

  private Provider<Tracker> trackerProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures all three modules are
   * non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call stores the provider object passed in, so reading
   * a field before its own assignment would give that factory null and fail later at get(). For
   * example, schedApiProvider is set only after httpClientProvider, prefsProvider and
   * moshiProvider exist.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first result, so every consumer of contextProvider shares
    // one Context.
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule));
    this.picassoProvider = DoubleCheck.provider(DataModule_PicassoFactory.create(builder.dataModule, contextProvider));
    this.moshiProvider = DoubleCheck.provider(DataModule_MoshiFactory.create(builder.dataModule));
    this.prefsProvider = DoubleCheck.provider(DataModule_PrefsFactory.create(builder.dataModule, contextProvider, moshiProvider));
    this.clientInfoRequestInterceptorProvider = DoubleCheck.provider(DataModule_ClientInfoRequestInterceptorFactory.create(builder.dataModule));
    this.hostSelectionInterceptorProvider = DoubleCheck.provider(DataModule_HostSelectionInterceptorFactory.create(builder.dataModule));
    // Not cached itself, but its only use is inside the cached authTokenInterceptorProvider, so
    // one AuthManager is created when that interceptor is first built.
    this.authManagerProvider = AuthManager_Factory.create(prefsProvider);
    this.authTokenInterceptorProvider = DoubleCheck.provider(DataModule_AuthTokenInterceptorFactory.create(builder.dataModule, authManagerProvider));
    this.errorInterceptorProvider = DoubleCheck.provider(DataModule_ErrorInterceptorFactory.create(builder.dataModule));
    this.pairsProvider = DoubleCheck.provider(DataModule_PairsFactory.create(builder.dataModule));
    // Building the client pulls in all four interceptors and the pairs list; through the auth
    // interceptor this also reaches AuthManager, PrefManager, Context and Moshi.
    this.httpClientProvider = DoubleCheck.provider(DataModule_HttpClientFactory.create(builder.dataModule, clientInfoRequestInterceptorProvider, hostSelectionInterceptorProvider, authTokenInterceptorProvider, errorInterceptorProvider, pairsProvider));
    // SchedApi reads the cached client, prefs and Moshi, so it shares one OkHttpClient and one
    // PrefManager with the rest of the graph.
    this.schedApiProvider = DoubleCheck.provider(DataModule_SchedApiFactory.create(builder.dataModule, prefsProvider, httpClientProvider, moshiProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_FirebaseAnalyticsFactory.create(builder.analyticsModule, contextProvider));
    this.googleAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_GoogleAnalyticsFactory.create(builder.analyticsModule, contextProvider));
    // The tracker reads the cached GoogleAnalytics, so the Tracker and gaManager() see the same
    // GoogleAnalytics instance.
    this.trackerProvider = DoubleCheck.provider(AnalyticsModule_TrackerFactory.create(builder.analyticsModule, googleAnalyticsProvider));
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Picasso picasso() {
    return picassoProvider.get();
  }

  @Override
  public Moshi moshi() {
    return moshiProvider.get();
  }

  @Override
  public SchedApi schedApi() {
    return schedApiProvider.get();
  }

  @Override
  public PrefManager prefs() {
    return prefsProvider.get();
  }

  @Override
  public HostSelectionInterceptor hostSelectionInterceptor() {
    return hostSelectionInterceptorProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    // Builds a new AnalyticsManager on every call, although its FirebaseAnalytics and PrefManager,
    // and the GaManager's inputs, are shared cached instances.
    return new AnalyticsManager(firebaseAnalyticsProvider.get(), gaManager(), prefsProvider.get());
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    return firebaseAnalyticsProvider.get();
  }

  @Override
  public GaManager gaManager() {
    // A new GaManager is made per call around the single cached GoogleAnalytics and Tracker.
    return new GaManager(googleAnalyticsProvider.get(), trackerProvider.get());
  }

  /**
   * Collects modules before construction; setters may be called in any order, and a repeated call
   * replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppModule's canonical class name when appModule was
     * never set, since it has no default. A missing DataModule or AnalyticsModule is created with
     * its no-argument constructor. Calling build again yields another component that shares the
     * same module objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on a null argument, so the mistake fails here
      // rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
