/*
 * Supplies the MyAccountContract.View from a MyAccountModule, with get and provideInstance passing
 * through to proxyView.
 */
package com.ixroro.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAccountModule_ViewFactory implements Factory<MyAccountContract.View> {
  private final MyAccountModule module;

  public MyAccountModule_ViewFactory(MyAccountModule module) {
    this.module = module;
  }

  @Override
  public MyAccountContract.View get() {
    return provideInstance(module);
  }

  public static MyAccountContract.View provideInstance(MyAccountModule module) {
    return proxyView(module);
  }

  public static MyAccountModule_ViewFactory create(MyAccountModule module) {
    return new MyAccountModule_ViewFactory(module);
  }

  /**
   * DaggerMyAccountComponent calls this static method directly to obtain the presenter's view. A
   * null from MyAccountModule.view throws here with the message shown.
   */
  public static MyAccountContract.View proxyView(MyAccountModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
