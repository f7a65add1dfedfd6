/*
 * Builds the dependency graph for UserListActivity from a UserListModule and an AppComponent
 * supplied through Builder. On each inject call it fills the activity's auth manager, analytics
 * manager and presenter. Nothing is cached: every injection builds a new AuthManager and
 * UserListPresenter, taking prefs and analytics from AppComponent and the view from the module.
 */
package com.ixroro.ui.user.list;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUserListComponent implements UserListComponent {
  private AppComponent appComponent;

  private UserListModule userListModule;

  private DaggerUserListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AuthManager getAuthManager() {
    // Each call wraps whatever prefs() returns in a new AuthManager, and a null from prefs()
    // throws NullPointerException with this message.
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserListPresenter getUserListPresenter() {
    // The view from proxyView is null-checked there, and prefs() is asked again here, so one
    // injection calls prefs() twice.
    return new UserListPresenter(UserListModule_ViewFactory.proxyView(userListModule), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.userListModule = builder.userListModule;
  }

  @Override
  public void inject(UserListActivity userListActivity) {
    injectUserListActivity(userListActivity);
  }

  private UserListActivity injectUserListActivity(UserListActivity instance) {
    // Base-class fields are set before the presenter, so a null from analyticsManager() throws
    // after the auth manager is already assigned.
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    UserListActivity_MembersInjector.injectPresenter(instance, getUserListPresenter());
    return instance;
  }

  public static final class Builder {
    private UserListModule userListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public UserListComponent build() {
      // Missing inputs are reported only in build, as IllegalStateException, because the setters
      // reject only null arguments and cannot tell whether a setter was skipped.
      if (userListModule == null) {
        throw new IllegalStateException(UserListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserListComponent(this);
    }

    public Builder userListModule(UserListModule userListModule) {
      this.userListModule = Preconditions.checkNotNull(userListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
