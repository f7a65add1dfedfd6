/*
 * Wires the authentication screen: it holds an AppComponent and an AuthenticationModule taken from
 * its Builder and fills an AuthenticationActivity's fields in inject. Shared objects come from the
 * AppComponent, and the view comes from the module. AuthManager and AuthenticationPresenter are
 * built fresh inside each injection rather than stored. build requires both the module and the app
 * component before a component exists.
 */
package com.ixroro.ui.auth;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAuthenticationComponent implements AuthenticationComponent {
  private AppComponent appComponent;

  private AuthenticationModule authenticationModule;

  private DaggerAuthenticationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new AuthManager from the app component's prefs(), failing with
   * NullPointerException if prefs() returns null.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getAuthManager again, so the presenter and the activity's base field hold two separate
   * AuthManager objects that share the same prefs. Every app-component value is null-checked
   * before use.
   */
  private AuthenticationPresenter getAuthenticationPresenter() {
    return new AuthenticationPresenter(AuthenticationModule_ViewFactory.proxyView(authenticationModule), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getAuthManager(), Preconditions.checkNotNull(appComponent.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.authenticationModule = builder.authenticationModule;
  }

  @Override
  public void inject(AuthenticationActivity activity) {
    injectAuthenticationActivity(activity);
  }

  /**
   * Order matters to the reader only: base fields come first, then the presenter. Each inject call
   * creates a new presenter and two new AuthManager objects.
   */
  private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    AuthenticationActivity_MembersInjector.injectPresenter(instance, getAuthenticationPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AuthenticationModule authenticationModule;

    private Builder() {
    }

    /**
     * The module is checked before the app component, so when both are missing the exception names
     * AuthenticationModule.
     */
    public AuthenticationComponent build() {
      if (authenticationModule == null) {
        throw new IllegalStateException(AuthenticationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's null checks fail only when a
     * setter was never called.
     */
    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
