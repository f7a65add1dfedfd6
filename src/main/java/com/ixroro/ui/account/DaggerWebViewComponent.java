/*
 * Injects WebViewActivity using only the AppComponent. A Builder takes the AppComponent, build
 * fails if it was not supplied, and inject fills the base activity's auth manager and analytics
 * manager. Each injection wraps the AppComponent's PrefManager in a new AuthManager, and the
 * analytics manager is null-checked before it is set.
 */
package com.ixroro.ui.account;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerWebViewComponent implements WebViewComponent {
  private AppComponent appComponent;

  private DaggerWebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on each call rather than reusing one, and a null PrefManager from the
   * AppComponent throws here.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  /**
   * Only the two base class fields are set, and WebViewActivity receives no fields of its own from
   * this component.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public WebViewComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder webViewModule(WebViewModule webViewModule) {
      // The argument is still null-checked, so passing null throws even though the module is then
      // discarded.
      Preconditions.checkNotNull(webViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
