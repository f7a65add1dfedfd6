/*
 * Wires a GoogleMapActivity's fields from services exposed by an AppComponent. A Builder collects
 * the AppComponent, and build() copies it into the component. inject() then sets the auth manager,
 * the analytics manager and the activity's own pref manager, in that order. The AppComponent
 * reference is the only shared state, and each injection asks it again, so no service instance is
 * cached between injections.
 */
package com.ixroro.ui.map;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGoogleMapComponent implements GoogleMapComponent {
  private AppComponent appComponent;

  private DaggerGoogleMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on every call, so each injected activity gets its own instance; a
   * null from prefs() throws NullPointerException before construction.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(GoogleMapActivity googleMapActivity) {
    injectGoogleMapActivity(googleMapActivity);
  }

  private GoogleMapActivity injectGoogleMapActivity(GoogleMapActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(
        instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, Preconditions.checkNotNull(appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    // prefs() is asked again here, separately from the call made inside getAuthManager.
    GoogleMapActivity_MembersInjector.injectPrefManager(
        instance, Preconditions.checkNotNull(appComponent.prefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public GoogleMapComponent build() {
      // Every injection dereferences appComponent, so it must be set before build() returns a
      // component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoogleMapComponent(this);
    }

    /**
     @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder googleMapModule(GoogleMapModule googleMapModule) {
      // Still throws NullPointerException on null, even though the argument is then dropped.
      Preconditions.checkNotNull(googleMapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected when the setter is called, so build()'s IllegalStateException only covers
      // the case where this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
