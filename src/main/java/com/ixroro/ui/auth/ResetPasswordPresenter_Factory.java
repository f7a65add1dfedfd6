/*
 * Builds ResetPasswordPresenter objects from a view provider and a SchedApi provider. get hands
 * the stored providers to the static provideInstance, which resolves both and calls the
 * constructor, so each get returns a new presenter. newResetPasswordPresenter takes
 * already-resolved values instead of providers.
 */
package com.ixroro.ui.auth;

import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<ResetPasswordContract.View> viewProvider;

  private final Provider<SchedApi> schedApiProvider;

  public ResetPasswordPresenter_Factory(Provider<ResetPasswordContract.View> viewProvider,
      Provider<SchedApi> schedApiProvider) {
    this.viewProvider = viewProvider;
    this.schedApiProvider = schedApiProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return provideInstance(viewProvider, schedApiProvider);
  }

  public static ResetPasswordPresenter provideInstance(
      Provider<ResetPasswordContract.View> viewProvider, Provider<SchedApi> schedApiProvider) {
    // The view provider is resolved before SchedApi; if it throws, the SchedApi provider is never
    // called.
    return new ResetPasswordPresenter(viewProvider.get(), schedApiProvider.get());
  }

  public static ResetPasswordPresenter_Factory create(
      Provider<ResetPasswordContract.View> viewProvider, Provider<SchedApi> schedApiProvider) {
    return new ResetPasswordPresenter_Factory(viewProvider, schedApiProvider);
  }

  /**
   * No null checks are made; both values go straight to the constructor.
   */
  public static ResetPasswordPresenter newResetPasswordPresenter(
      ResetPasswordContract.View view, SchedApi schedApi) {
    return new ResetPasswordPresenter(view, schedApi);
  }
}
