/*
 * Builds the object graph for EventLoginActivity from an EventLoginModule and an AppComponent
 * given to the Builder. build requires both, the constructor copies them, and inject sets the
 * activity's auth and analytics fields and then its presenter. The presenter takes six
 * dependencies: the module's view, four values read from the AppComponent, and an AuthManager
 * built here. Nothing is cached, so each inject makes new AuthManager and presenter objects.
 */
package com.ixroro.ui.event.login;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerEventLoginComponent implements EventLoginComponent {
  private AppComponent appComponent;

  private EventLoginModule eventLoginModule;

  private DaggerEventLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call wraps the AppComponent's prefs in a fresh AuthManager; a null prefs value throws
   * with the message shown.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments are evaluated left to right: view, schedApi, prefs, analyticsManager, a new
   * AuthManager, hostSelectionInterceptor; the first null among the checked values throws and no
   * presenter is built.
   */
  private EventLoginPresenter getEventLoginPresenter() {
    return new EventLoginPresenter(EventLoginModule_ViewFactory.proxyView(eventLoginModule), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), getAuthManager(), Preconditions.checkNotNull(appComponent.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.eventLoginModule = builder.eventLoginModule;
  }

  @Override
  public void inject(EventLoginActivity activity) {
    injectEventLoginActivity(activity);
  }

  /**
   * getAuthManager runs twice per injection, once here and once inside getEventLoginPresenter, so
   * the activity and its presenter hold different AuthManager objects, each built from
   * appComponent.prefs().
   */
  private EventLoginActivity injectEventLoginActivity(EventLoginActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    EventLoginActivity_MembersInjector.injectPresenter(instance, getEventLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private EventLoginModule eventLoginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so if both are missing the exception names
     * EventLoginModule.
     */
    public EventLoginComponent build() {
      if (eventLoginModule == null) {
        throw new IllegalStateException(EventLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventLoginComponent(this);
    }

    public Builder eventLoginModule(EventLoginModule eventLoginModule) {
      this.eventLoginModule = Preconditions.checkNotNull(eventLoginModule);
      return this;
    }

    /**
     * Null is rejected at once with NullPointerException, before build is reached.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
