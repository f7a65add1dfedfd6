/*
 * Builds and injects the object graph for TwitterActivity. The Builder requires an AppComponent,
 * build() checks it is set, and inject() fills the activity's base-class fields. Each injection
 * creates a fresh AuthManager from the AppComponent's prefs and reads the analytics manager
 * straight from the AppComponent.
 */
package com.ixroro.ui.twitter;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTwitterComponent implements TwitterComponent {
  private AppComponent appComponent;

  private DaggerTwitterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs a new AuthManager on every call, so separate inject calls never share one. A null
   * prefs value throws NullPointerException with the given message.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(),
         "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TwitterActivity twitterActivity) {
    injectTwitterActivity(twitterActivity);
  }

  private TwitterActivity injectTwitterActivity(TwitterActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    // A null analytics manager from the AppComponent also throws NullPointerException instead of
    // leaving the field unset.
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public TwitterComponent build() {
      // Fails fast here, so later lookups on appComponent can assume it is non-null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTwitterComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder twitterModule(TwitterModule twitterModule) {
      // A null module still throws, but the module is otherwise discarded and the builder is
      // returned unchanged.
      Preconditions.checkNotNull(twitterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
