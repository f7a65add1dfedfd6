/*
 * Fills UserDetailActivity's fields from four Provider objects. injectMembers delegates the
 * AuthManager and AnalyticsManager to the base-activity injector and sets the presenter and
 * Picasso through this class's static helpers. The static helpers also let
 * DaggerUserDetailComponent assign values it builds itself, without any providers.
 */
package com.ixroro.ui.user.detail;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.auth.AuthManager;
import com.ixroro.ui.base.BaseActivity_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserDetailPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public UserDetailActivity_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDetailPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UserDetailActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDetailPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new UserDetailActivity_MembersInjector(authManagerProvider, analyticsManagerProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Each get() runs anew per injection, so sharing of presenter or Picasso instances depends on
    // the supplied providers.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(UserDetailActivity instance, UserDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same as above for Picasso: a null value is assigned without complaint.
   */
  public static void injectPicasso(UserDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
