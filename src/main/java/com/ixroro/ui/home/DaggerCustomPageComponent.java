/*
 * Builds the object graph for the custom page. The Builder must receive an AppComponent before
 * build(), and inject() then sets the activity's auth and analytics members from it. The builder
 * accepts a CustomPageModule but only null-checks it and drops it, so nothing in this component
 * reads from it. The AppComponent reference is the only state kept, and it is read on every
 * injection.
 */
package com.ixroro.ui.home;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCustomPageComponent implements CustomPageComponent {
  private AppComponent appComponent;

  private DaggerCustomPageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds a new AuthManager around the result of prefs() on each call, so two injections get two
  // separate managers.
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CustomPageActivity activity) {
    injectCustomPageActivity(activity);
  }

  private CustomPageActivity injectCustomPageActivity(CustomPageActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only checks that the argument is non-null; the module is not stored.
     */
    @Deprecated
    public Builder customPageModule(CustomPageModule customPageModule) {
      Preconditions.checkNotNull(customPageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CustomPageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomPageComponent(this);
    }
  }
}
