/*
 * Dagger factory for the long bound as @Named("flush_delay"); one instance, created by the holder
 * class, is shared.
 */
package com.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FlushDelayFactory implements Factory<Long> {
  @Override
  public Long get() {
    // The primitive 60000L is autoboxed to Long; no null check is needed because a primitive
    // cannot be null.
    return CotsModule.INSTANCE.provideFlushDelay();
  }

  public static FlushDelayFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final FlushDelayFactory INSTANCE = new FlushDelayFactory();
  }
}
