/*
 * Builds SessionPresenter instances from four Providers, one for each constructor argument. get()
 * forwards to the static provideInstance, which resolves every provider and passes the results to
 * the constructor; newSessionPresenter takes values that are already resolved. No result is
 * cached, so each get() returns a new presenter.
 */
package com.ixroro.ui.session;

import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenter_Factory implements Factory<SessionPresenter> {
  private final Provider<SessionContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SessionPresenter_Factory(
      Provider<SessionContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
    this.authManagerProvider = authManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public SessionPresenter get() {
    return provideInstance(
        viewProvider, schedApiProvider, authManagerProvider, prefManagerProvider);
  }

  public static SessionPresenter provideInstance(
      Provider<SessionContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    // Providers are resolved once per call, in constructor order: view, API, auth manager, prefs.
    // There is no null check, so a null from any provider reaches the constructor unchanged.
    return new SessionPresenter(
        viewProvider.get(),
        schedApiProvider.get(),
        authManagerProvider.get(),
        prefManagerProvider.get());
  }

  /**
   * Like the constructor, this only stores the providers; nothing is resolved until get().
   */
  public static SessionPresenter_Factory create(
      Provider<SessionContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SessionPresenter_Factory(
        viewProvider, schedApiProvider, authManagerProvider, prefManagerProvider);
  }

  /** Proxies {@link SessionPresenter#SessionPresenter(SessionContract.View, SchedApi, AuthManager, PrefManager)}. */
  public static SessionPresenter newSessionPresenter(
      SessionContract.View view,
      SchedApi api,
      AuthManager authManager,
      PrefManager prefManager) {
    // Uses the same argument order as the constructor, for callers that have values rather than
    // providers.
    return new SessionPresenter(view, api, authManager, prefManager);
  }
}
