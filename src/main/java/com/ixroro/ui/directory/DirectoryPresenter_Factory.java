/*
 * Creates DirectoryPresenter instances from a view provider and a PrefManager provider. get
 * delegates to provideInstance, which asks each provider once and calls the presenter constructor,
 * so every get returns a new presenter. newDirectoryPresenter does the same from values already in
 * hand.
 */
package com.ixroro.ui.directory;

import com.ixroro.data.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectoryPresenter_Factory implements Factory<DirectoryPresenter> {
  private final Provider<DirectoryContract.View> viewProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public DirectoryPresenter_Factory(
      Provider<DirectoryContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public DirectoryPresenter get() {
    return provideInstance(viewProvider, prefManagerProvider);
  }

  public static DirectoryPresenter provideInstance(
      Provider<DirectoryContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    // The view is fetched before the PrefManager, and neither result is checked for null here.
    return new DirectoryPresenter(viewProvider.get(), prefManagerProvider.get());
  }

  public static DirectoryPresenter_Factory create(
      Provider<DirectoryContract.View> viewProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new DirectoryPresenter_Factory(viewProvider, prefManagerProvider);
  }

  /**
   * No providers are involved, so the caller picks the exact view and PrefManager instances the
   * presenter receives.
   */
  public static DirectoryPresenter newDirectoryPresenter(DirectoryContract.View view,
      PrefManager prefManager) {
    return new DirectoryPresenter(view, prefManager);
  }
}
