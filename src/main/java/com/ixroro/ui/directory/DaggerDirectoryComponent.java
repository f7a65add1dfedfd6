/*
 * Builds the object graph for DirectoryActivity from a DirectoryModule and an AppComponent
 * supplied through the Builder. build checks that both are set, the constructor copies them into
 * fields, and inject then fills the activity's base fields and its presenter. No instance is
 * cached: each inject call creates a new AuthManager and a new DirectoryPresenter, while prefs and
 * the analytics manager come from whatever the AppComponent returns.
 */
package com.ixroro.ui.directory;

import com.ixroro.auth.AuthManager;
import com.ixroro.di.component.AppComponent;
import com.ixroro.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDirectoryComponent implements DirectoryComponent {
  private AppComponent appComponent;

  private DirectoryModule directoryModule;

  private DaggerDirectoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AuthManager on every call around the AppComponent's prefs; a null prefs value
   * throws NullPointerException with the message shown.
   */
  private AuthManager getAuthManager() {
    return new AuthManager(Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter gets the view from the module, checked non-null by proxyView, plus the prefs
   * read from the AppComponent.
   */
  private DirectoryPresenter getDirectoryPresenter() {
    return new DirectoryPresenter(DirectoryModule_ViewFactory.proxyView(directoryModule), Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.directoryModule = builder.directoryModule;
  }

  @Override
  public void inject(DirectoryActivity activity) {
    injectDirectoryActivity(activity);
  }

  /**
   * Order is auth manager, analytics manager, then presenter; a null from
   * appComponent.analyticsManager() stops injection after the auth manager is already set.
   */
  private DirectoryActivity injectDirectoryActivity(DirectoryActivity instance) {
    BaseActivity_MembersInjector.injectAuthManager(instance, getAuthManager());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    DirectoryActivity_MembersInjector.injectPresenter(instance, getDirectoryPresenter());
    return instance;
  }

  public static final class Builder {
    private DirectoryModule directoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required; with neither set, the module check fails first, so the
     * message names DirectoryModule.
     */
    public DirectoryComponent build() {
      if (directoryModule == null) {
        throw new IllegalStateException(DirectoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDirectoryComponent(this);
    }

    /**
     * checkNotNull rejects null here, so the null checks in build only catch a setter that was
     * never called.
     */
    public Builder directoryModule(DirectoryModule directoryModule) {
      this.directoryModule = Preconditions.checkNotNull(directoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
