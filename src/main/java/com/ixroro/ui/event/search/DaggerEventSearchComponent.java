/*
 * Wires an EventSearchActivity from an AppComponent and an EventSearchModule, which are both
 * supplied through the nested Builder, and build refuses to run if either is missing. inject hands
 * the activity to injectEventSearchActivity, which sets the base-activity fields first and then
 * the screen's own presenter and host interceptor. Nothing is cached, so every call to
 * getAuthManager or getEventSearchPresenter builds a new object. One injection therefore creates
 * two separate AuthManager instances: one for the activity and one inside its presenter.
 */
package com.ixroro.ui.event.search;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerEventSearchComponent implements EventSearchComponent {
  private AppComponent appComponent;

  private EventSearchModule eventSearchModule;

  private DaggerEventSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AuthManager getAuthManager() {
    // Each call builds a fresh AuthManager over the app-wide prefs, and checkNotNull turns a null
    // from appComponent.prefs() into a NullPointerException carrying the given message.
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private EventSearchPresenter getEventSearchPresenter() {
    // The argument order must match EventSearchPresenter's constructor: the view from the module,
    // then schedApi and prefs, a newly built AuthManager, and finally analytics and the host
    // interceptor from the app component.
    return new EventSearchPresenter(EventSearchModule_ViewFactory.proxyView(eventSearchModule), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), getAuthManager(), Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the two references, because Builder.build has already rejected a null for either
   * one.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.eventSearchModule = builder.eventSearchModule;
  }

  @Override
  public void inject(EventSearchActivity activity) {
    injectEventSearchActivity(activity);
  }

  private EventSearchActivity injectEventSearchActivity(EventSearchActivity instance) {
    // Base-class fields are set before the subclass's own fields, in the same order as
    // EventSearchActivity_MembersInjector.injectMembers.
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    EventSearchActivity_MembersInjector.injectPresenter(instance, getEventSearchPresenter());
    EventSearchActivity_MembersInjector.injectHostSelectionInterceptor(instance, Preconditions.checkNotNull(appComponent.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private EventSearchModule eventSearchModule;

    private Builder() {
    }

    public EventSearchComponent build() {
      // Both dependencies are required, and the module is checked first, so when both are missing
      // the exception names EventSearchModule.
      if (eventSearchModule == null) {
        throw new IllegalStateException(EventSearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventSearchComponent(this);
    }

    public Builder eventSearchModule(EventSearchModule eventSearchModule) {
      // A null module is rejected here when it is set, not later in build.
      this.eventSearchModule = Preconditions.checkNotNull(eventSearchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
