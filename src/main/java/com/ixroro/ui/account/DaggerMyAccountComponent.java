/*
 * Wires MyAccountActivity for injection, drawing shared services from an AppComponent and the view
 * from a MyAccountModule. The Builder collects both, build refuses to continue if either is
 * missing, and initialize copies them into the component. inject sets the activity's auth manager,
 * analytics manager, presenter and PrefManager. Each injection builds new AuthManager and
 * MyAccountPresenter objects, while the remaining services come from the AppComponent's methods.
 */
package com.ixroro.ui.account;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMyAccountComponent implements MyAccountComponent {
  private MyAccountModule myAccountModule;

  private AppComponent appComponent;

  private DaggerMyAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on every call, wrapping the AppComponent's PrefManager. One injection
   * calls this twice, so the activity and its presenter receive separate AuthManager instances.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order must match the MyAccountPresenter constructor: view, auth manager, SchedApi,
   * PrefManager, analytics manager, host selection interceptor. Each AppComponent value is
   * null-checked before use, and the view comes from the module's static proxy, which checks it
   * too.
   */
  private MyAccountPresenter getMyAccountPresenter() {
    return new MyAccountPresenter(MyAccountModule_ViewFactory.proxyView(myAccountModule), getAuthManager(), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.hostSelectionInterceptor(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.myAccountModule = builder.myAccountModule;
  }

  @Override
  public void inject(MyAccountActivity activity) {
    injectMyAccountActivity(activity);
  }

  /**
   * Base class fields are set before the activity's own, so the presenter and PrefManager are
   * assigned last. The same instance that was passed in is returned.
   */
  private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    MyAccountActivity_MembersInjector.injectPresenter(instance, getMyAccountPresenter());
    MyAccountActivity_MembersInjector.injectPrefManager(instance, Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MyAccountModule myAccountModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked here rather than in the constructor, so a missing module or parent
     * component fails at build time, with its class name in the message.
     */
    public MyAccountComponent build() {
      if (myAccountModule == null) {
        throw new IllegalStateException(MyAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAccountComponent(this);
    }

    public Builder myAccountModule(MyAccountModule myAccountModule) {
      this.myAccountModule = Preconditions.checkNotNull(myAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
