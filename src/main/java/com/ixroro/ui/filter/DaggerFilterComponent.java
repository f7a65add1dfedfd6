/*
 * Injects a FilterActivity using only an AppComponent: first the base-activity auth and analytics
 * fields, then the activity's PrefManager. The Builder's build fails if appComponent was never
 * set. A FilterModule can be passed to the builder, but it is only null-checked and then dropped,
 * because no binding here draws on it.
 */
package com.ixroro.ui.filter;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFilterComponent implements FilterComponent {
  private AppComponent appComponent;

  private DaggerFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on each call over appComponent.prefs(), failing with a
   * NullPointerException if that returns null.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FilterActivity activity) {
    injectFilterActivity(activity);
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    // Prefs come from appComponent.prefs() again, the same call that backs the AuthManager built
    // above.
    FilterActivity_MembersInjector.injectPrefManager(instance, Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public FilterComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterComponent(this);
    }

    /**
     * Accepts a module only so callers can still pass one; the argument is checked for null and
     * discarded, and build never sees it.
     */
    @Deprecated
    public Builder filterModule(FilterModule filterModule) {
      Preconditions.checkNotNull(filterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
