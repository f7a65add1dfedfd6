/*
 * Wires the password-reset screen: it holds an AppComponent and a ResetPasswordModule from its
 * Builder and fills a ResetPasswordActivity in inject. The base fields get a new AuthManager built
 * from prefs() and the app component's analytics manager. The presenter gets only the module's
 * view and the app component's SchedApi. build requires both inputs to have been set.
 */
package com.ixroro.ui.auth;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  private AppComponent appComponent;

  private ResetPasswordModule resetPasswordModule;

  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on every call; prefs() returning null raises NullPointerException.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the authentication presenter, this one takes only two dependencies, so it needs no
   * AuthManager or interceptor.
   */
  private ResetPasswordPresenter getResetPasswordPresenter() {
    return new ResetPasswordPresenter(ResetPasswordModule_ViewFactory.proxyView(resetPasswordModule), Preconditions.checkNotNull(appComponent.schedApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.resetPasswordModule = builder.resetPasswordModule;
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  /**
   * Each injection creates one new AuthManager for the base field and one new presenter; nothing
   * is kept on the component between calls.
   */
  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordActivity_MembersInjector.injectPresenter(instance, getResetPasswordPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ResetPasswordModule resetPasswordModule;

    private Builder() {
    }

    /**
     * The module is checked first, so with neither input set the exception names
     * ResetPasswordModule.
     */
    public ResetPasswordComponent build() {
      if (resetPasswordModule == null) {
        throw new IllegalStateException(ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    /**
     * A null argument throws NullPointerException here rather than later in build.
     */
    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
