/*
 * Injects a ScheduleActivity from two sources given through a Builder: an AppComponent for shared
 * services and a ScheduleModule for the view. inject() sets the auth and analytics managers, then
 * a newly built SchedulePresenter, then the pref manager. The presenter is assembled from the
 * module's view, the component's prefs and a further AuthManager. As a result, each injection
 * creates two AuthManager instances, one for the activity and one for the presenter.
 */
package com.ixroro.ui.schedule;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerScheduleComponent implements ScheduleComponent {
  private AppComponent appComponent;

  private ScheduleModule scheduleModule;

  private DaggerScheduleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order view, prefs, auth manager matches the SchedulePresenter constructor as used in
   * SchedulePresenter_Factory; proxyView throws if the module's view() returns null.
   */
  private SchedulePresenter getSchedulePresenter() {
    return new SchedulePresenter(ScheduleModule_ViewFactory.proxyView(scheduleModule), Preconditions.checkNotNull(appComponent.prefs(),
        "Cannot return null from a non-@Nullable component method"), getAuthManager());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.scheduleModule = builder.scheduleModule;
  }

  @Override
  public void inject(ScheduleActivity scheduleActivity) {
    injectScheduleActivity(scheduleActivity);
  }

  private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(
        instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, Preconditions.checkNotNull(appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Building the presenter here calls the module's view() and makes another prefs() lookup, on
    // top of those already made for the base fields.
    ScheduleActivity_MembersInjector.injectPresenter(
        instance, getSchedulePresenter());
    ScheduleActivity_MembersInjector.injectPrefManager(
        instance, Preconditions.checkNotNull(appComponent.prefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ScheduleModule scheduleModule;

    private Builder() {
    }

    public ScheduleComponent build() {
      // The module is checked first, so when both are missing the message names ScheduleModule,
      // not AppComponent.
      if (scheduleModule == null) {
        throw new IllegalStateException(ScheduleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleComponent(this);
    }

    public Builder scheduleModule(ScheduleModule scheduleModule) {
      // Unlike the map builders' module setters, this one keeps the module, because
      // getSchedulePresenter reads its view on every injection.
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
