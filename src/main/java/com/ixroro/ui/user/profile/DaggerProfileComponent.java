/*
 * Builds the dependency graph for ProfileActivity from a ProfileModule and an AppComponent given
 * through Builder, and on each inject call sets the activity's auth manager, analytics manager and
 * presenter. Both inputs must be set before build. Nothing is cached: every injection builds a new
 * AuthManager and ProfilePresenter, taking prefs, analytics and the schedule API from AppComponent
 * and the view from the module.
 */
package com.ixroro.ui.user.profile;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements ProfileComponent {
  private AppComponent appComponent;

  private ProfileModule profileModule;

  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AuthManager getAuthManager() {
    // Each call builds a new AuthManager over prefs(), and a null from prefs() throws
    // NullPointerException with this message.
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfilePresenter getProfilePresenter() {
    // The arguments go in as view, prefs, then schedApi, each is null-checked before the
    // constructor runs, and prefs() is called a second time within the same injection.
    return new ProfilePresenter(ProfileModule_ViewFactory.proxyView(profileModule), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.profileModule = builder.profileModule;
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // The base-class fields are assigned first, so a failure while building the presenter leaves
    // them already set on the activity.
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    ProfileActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ProfileComponent build() {
      // Missing inputs are reported only here, as IllegalStateException, while the setters reject
      // null arguments up front.
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
