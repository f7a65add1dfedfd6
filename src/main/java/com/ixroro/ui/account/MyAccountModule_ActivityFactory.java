/*
 * Exposes the MyAccountActivity held by a MyAccountModule to Dagger. get, provideInstance and
 * proxyActivity forward to one another and end in MyAccountModule.activity.
 */
package com.ixroro.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAccountModule_ActivityFactory implements Factory<MyAccountActivity> {
  private final MyAccountModule module;

  public MyAccountModule_ActivityFactory(MyAccountModule module) {
    this.module = module;
  }

  @Override
  public MyAccountActivity get() {
    return provideInstance(module);
  }

  public static MyAccountActivity provideInstance(MyAccountModule module) {
    return proxyActivity(module);
  }

  public static MyAccountModule_ActivityFactory create(MyAccountModule module) {
    return new MyAccountModule_ActivityFactory(module);
  }

  /**
   * A null activity from the module fails here with a NullPointerException instead of reaching
   * consumers.
   */
  public static MyAccountActivity proxyActivity(MyAccountModule instance) {
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
