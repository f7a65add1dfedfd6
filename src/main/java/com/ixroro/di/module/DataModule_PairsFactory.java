/*
 * Supplies DataModule's list of string pairs to Dagger, with get, provideInstance and proxyPairs
 * each forwarding to the next.
 */
package com.ixroro.di.module;

import dagger.internal.Factory;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public final class DataModule_PairsFactory implements Factory<List<Pair<String, String>>> {
  private final DataModule module;

  public DataModule_PairsFactory(DataModule module) {
    this.module = module;
  }

  @Nullable
  @Override
  public List<Pair<String, String>> get() {
    return provideInstance(module);
  }

  @Nullable
  public static List<Pair<String, String>> provideInstance(DataModule module) {
    return proxyPairs(module);
  }

  public static DataModule_PairsFactory create(DataModule module) {
    return new DataModule_PairsFactory(module);
  }

  @Nullable
  public static List<Pair<String, String>> proxyPairs(DataModule instance) {
    return instance.pairs();
  }
}
