/*
 * Creates UserDetailPresenter instances from providers of its view, PrefManager and AuthManager.
 * get() and provideInstance draw a fresh value from each provider per call, while
 * newUserDetailPresenter takes ready-made values instead.
 */
package com.ixroro.ui.user.detail;

import com.ixroro.auth.AuthManager;
import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailPresenter_Factory implements Factory<UserDetailPresenter> {
  private final Provider<UserDetailContract.View> viewProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public UserDetailPresenter_Factory(
      Provider<UserDetailContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public UserDetailPresenter get() {
    return provideInstance(viewProvider, prefManagerProvider, authManagerProvider);
  }

  public static UserDetailPresenter provideInstance(
      Provider<UserDetailContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    // Arguments are evaluated left to right, so the view provider is called first, then prefs,
    // then auth. No null checks are made, so a null from a provider reaches the constructor.
    return new UserDetailPresenter(viewProvider.get(), prefManagerProvider.get(), authManagerProvider.get());
  }

  public static UserDetailPresenter_Factory create(
      Provider<UserDetailContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new UserDetailPresenter_Factory(viewProvider, prefManagerProvider, authManagerProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies and owns all three dependencies.
   */
  public static UserDetailPresenter newUserDetailPresenter(UserDetailContract.View view,
      PrefManager prefManager, AuthManager authManager) {
    return new UserDetailPresenter(view, prefManager, authManager);
  }
}
