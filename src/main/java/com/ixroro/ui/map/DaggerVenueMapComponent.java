/*
 * Sets the auth manager and analytics manager fields a VenueMapActivity inherits, drawing both
 * from an AppComponent supplied through a Builder. build() copies the AppComponent into the
 * component, and inject() then builds a fresh AuthManager from the component's prefs and fetches
 * the analytics manager. Either lookup throws NullPointerException if it returns null. Unlike the
 * Google map component, it sets no field declared by the activity itself.
 */
package com.ixroro.ui.map;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerVenueMapComponent implements VenueMapComponent {
  private AppComponent appComponent;

  private DaggerVenueMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager for each injection, wrapping whatever prefs() returns at that moment.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(VenueMapActivity venueMapActivity) {
    injectVenueMapActivity(venueMapActivity);
  }

  private VenueMapActivity injectVenueMapActivity(VenueMapActivity instance) {
    // The auth manager is set before the analytics manager; a failure in the second lookup leaves
    // the first field already assigned.
    BaseActivity_MembersInjector.injectAuthManager(
        instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, Preconditions.checkNotNull(appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public VenueMapComponent build() {
      // Guards every later dereference of appComponent in the inject path.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVenueMapComponent(this);
    }

    /**
     @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder venueMapModule(VenueMapModule venueMapModule) {
      Preconditions.checkNotNull(venueMapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null fails here with NullPointerException, so build() only reports a setter that was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
