/*
 * Wires a SessionActivity to its dependencies using Dagger. The Builder collects a SessionModule
 * and an AppComponent, build() requires both, and inject() fills in the activity's auth manager,
 * analytics manager and presenter. Nothing is cached between calls: each injection builds a new
 * AuthManager and SessionPresenter, and prefs, schedApi and analyticsManager are read from the
 * AppComponent each time, each checked non-null.
 */
package com.ixroro.ui.session;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSessionComponent implements SessionComponent {
  private AppComponent appComponent;

  private SessionModule sessionModule;

  private DaggerSessionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on every call, wrapping the AppComponent's prefs; a null prefs fails
   * here with NullPointerException before the constructor runs.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(
        appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view comes straight from the module's static proxy, and getAuthManager() is called again,
   * so the presenter holds a different AuthManager than the one injectSessionActivity gives the
   * activity.
   */
  private SessionPresenter getSessionPresenter() {
    return new SessionPresenter(
        SessionModule_ViewFactory.proxyView(sessionModule),
        Preconditions.checkNotNull(
            appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"),
        getAuthManager(),
        Preconditions.checkNotNull(
            appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.sessionModule = builder.sessionModule;
  }

  @Override
  public void inject(SessionActivity activity) {
    injectSessionActivity(activity);
  }

  /**
   * Base-class fields are set first, then the presenter, whose construction reads the AppComponent
   * again.
   */
  private SessionActivity injectSessionActivity(SessionActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    SessionActivity_MembersInjector.injectPresenter(instance, getSessionPresenter());
    return instance;
  }

  public static final class Builder {
    private SessionModule sessionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters reject null right away, so these checks fail only when a setter was never
     * called; the module is checked before the AppComponent.
     */
    public SessionComponent build() {
      if (sessionModule == null) {
        throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSessionComponent(this);
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
