/*
 * Builds Picasso through DataModule.picasso, taking the Android Context from an injected provider
 * at call time rather than at construction. get delegates to provideInstance, which fetches the
 * Context and hands it to proxyPicasso, where a null Picasso is rejected.
 */
package com.ixroro.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_PicassoFactory implements Factory<Picasso> {
  private final DataModule module;

  /**
   * Resolved once per get call, so the factory holds the provider and never a Context of its own.
   */
  private final Provider<Context> contextProvider;

  public DataModule_PicassoFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return provideInstance(module, contextProvider);
  }

  public static Picasso provideInstance(DataModule module, Provider<Context> contextProvider) {
    return proxyPicasso(module, contextProvider.get());
  }

  public static DataModule_PicassoFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_PicassoFactory(module, contextProvider);
  }

  /**
   * Takes a Context that has already been resolved, so callers that hold one can skip the
   * provider.
   */
  public static Picasso proxyPicasso(DataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.picasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
