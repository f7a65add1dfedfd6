/*
 * Builds and injects the object graph for UserDetailActivity from two required inputs, an
 * AppComponent and a UserDetailModule. inject() sets the base-class AuthManager and analytics
 * manager, then a newly built UserDetailPresenter, then Picasso. Every value except the module's
 * view comes from the AppComponent, and each null lookup throws NullPointerException with the
 * given message.
 */
package com.ixroro.ui.user.detail;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUserDetailComponent implements UserDetailComponent {
  private AppComponent appComponent;

  private UserDetailModule userDetailModule;

  private DaggerUserDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs a new AuthManager on each call, so nothing caches it between calls.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(),
         "Cannot return null from a non-@Nullable component method"));
  }

  private UserDetailPresenter getUserDetailPresenter() {
    // The presenter gets the module's view, the prefs and its own fresh AuthManager. It therefore
    // never shares the AuthManager injected into the activity at the line above it.
    return new UserDetailPresenter(UserDetailModule_ViewFactory.proxyView(userDetailModule), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), getAuthManager());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.userDetailModule = builder.userDetailModule;
  }

  @Override
  public void inject(UserDetailActivity userDetailActivity) {
    injectUserDetailActivity(userDetailActivity);
  }

  /**
   * Base-class fields are set before the presenter and Picasso. A null lookup partway through
   * leaves the fields before it already assigned.
   */
  private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    UserDetailActivity_MembersInjector.injectPresenter(instance, getUserDetailPresenter());
    UserDetailActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private UserDetailModule userDetailModule;

    private Builder() {
    }

    public UserDetailComponent build() {
      // The module is checked before the AppComponent. With both missing, the error names only
      // UserDetailModule.
      if (userDetailModule == null) {
        throw new IllegalStateException(UserDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserDetailComponent(this);
    }

    public Builder userDetailModule(UserDetailModule userDetailModule) {
      this.userDetailModule = Preconditions.checkNotNull(userDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
