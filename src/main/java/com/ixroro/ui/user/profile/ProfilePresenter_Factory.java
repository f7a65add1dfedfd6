/*
 * Creates a ProfilePresenter from providers for the view, PrefManager and SchedApi, building a new
 * presenter with fresh provider lookups on every get(). newProfilePresenter performs the same
 * construction for callers that already hold the three values, and create only wraps the
 * providers.
 */
package com.ixroro.ui.user.profile;

import com.ixroro.data.PrefManager;
import com.ixroro.network.SchedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<ProfileContract.View> viewProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SchedApi> schedApiProvider;

  public ProfilePresenter_Factory(Provider<ProfileContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedApi> schedApiProvider) {
    this.viewProvider = viewProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.schedApiProvider = schedApiProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideInstance(viewProvider, prefManagerProvider, schedApiProvider);
  }

  public static ProfilePresenter provideInstance(Provider<ProfileContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedApi> schedApiProvider) {
    // The providers are read in constructor order (view, prefs, then schedApi), so if one get()
    // throws, the later providers are never queried, and none of these values is null-checked
    // here.
    return new ProfilePresenter(viewProvider.get(), prefManagerProvider.get(), schedApiProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<ProfileContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedApi> schedApiProvider) {
    return new ProfilePresenter_Factory(viewProvider, prefManagerProvider, schedApiProvider);
  }

  public static ProfilePresenter newProfilePresenter(ProfileContract.View view,
      PrefManager prefManager,
      SchedApi schedApi) {
    // This path skips providers entirely, and nulls pass straight to the constructor.
    return new ProfilePresenter(view, prefManager, schedApi);
  }
}
