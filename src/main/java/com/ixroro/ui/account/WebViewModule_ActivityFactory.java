/*
 * Provides the WebViewActivity held by a WebViewModule to Dagger, with get and provideInstance
 * forwarding to proxyActivity.
 */
package com.ixroro.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewModule_ActivityFactory implements Factory<WebViewActivity> {
  private final WebViewModule module;

  public WebViewModule_ActivityFactory(WebViewModule module) {
    this.module = module;
  }

  @Override
  public WebViewActivity get() {
    return provideInstance(module);
  }

  public static WebViewActivity provideInstance(WebViewModule module) {
    return proxyActivity(module);
  }

  public static WebViewModule_ActivityFactory create(WebViewModule module) {
    return new WebViewModule_ActivityFactory(module);
  }

  /**
   * Calls WebViewModule.activity on every request and throws a NullPointerException with the shown
   * message if it returns null.
   */
  public static WebViewActivity proxyActivity(WebViewModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
