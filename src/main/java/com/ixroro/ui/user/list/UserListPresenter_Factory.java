/*
 * Creates a UserListPresenter from a view provider and a PrefManager provider, building a new
 * presenter on each get(). newUserListPresenter offers the same construction to callers that
 * already hold both values.
 */
package com.ixroro.ui.user.list;

import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListPresenter_Factory implements Factory<UserListPresenter> {
  private final Provider<UserListContract.View> viewProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public UserListPresenter_Factory(Provider<UserListContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public UserListPresenter get() {
    return provideInstance(viewProvider, prefManagerProvider);
  }

  public static UserListPresenter provideInstance(Provider<UserListContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    // The view is fetched before the PrefManager to match the constructor order, and neither value
    // is null-checked here, unlike the component's path through Preconditions.
    return new UserListPresenter(viewProvider.get(), prefManagerProvider.get());
  }

  public static UserListPresenter_Factory create(Provider<UserListContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new UserListPresenter_Factory(viewProvider, prefManagerProvider);
  }

  public static UserListPresenter newUserListPresenter(UserListContract.View view,
      PrefManager prefManager) {
    return new UserListPresenter(view, prefManager);
  }
}
