/*
 * Wires a SplashActivity to its dependencies using Dagger. The Builder takes a SplashModule and an
 * AppComponent, build() requires both, and inject() fills in the activity's auth manager,
 * analytics manager, prefs and presenter. Values come from AppComponent accessors on every call,
 * each checked non-null, while AuthManager and SplashPresenter are built new each time.
 */
package com.ixroro.ui.splash;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  private AppComponent appComponent;

  private SplashModule splashModule;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on each call, wrapping the AppComponent's prefs.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(
        appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments must follow SplashPresenter's constructor order: view, schedApi, prefs, AuthManager,
   * analytics, host selection interceptor. The AuthManager made here is a separate instance from
   * the one injectSplashActivity gives the activity.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(
        SplashModule_ViewFactory.proxyView(splashModule),
        Preconditions.checkNotNull(
            appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.prefs(), "Cannot return null from a non-@Nullable component method"),
        getAuthManager(),
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.hostSelectionInterceptor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.splashModule = builder.splashModule;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Fields are set in the order base class, prefManager, presenter; building the presenter queries
   * the AppComponent again.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    // prefs is fetched again rather than reused, so the activity and presenter share an object
    // only if AppComponent returns the same one.
    SplashActivity_MembersInjector.injectPrefManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Setters reject null right away, so a failure here means a setter was never called; the
     * module is checked before the AppComponent.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
