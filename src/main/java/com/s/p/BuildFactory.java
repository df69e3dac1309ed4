package com.s.p;

import com.s.q.SdkClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only metadata; this get() calls provideBuild on every call.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class BuildFactory implements Factory {
  private final Provider<SdkClient> provider;

  private BuildFactory(Provider<SdkClient> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    SdkClient sdkClient = provider.get();
    // Obtains an SdkClient and passes it to provideBuild; a null result throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBuild(sdkClient));
  }

  public static BuildFactory create(Provider<SdkClient> provider) {
    return new BuildFactory(provider);
  }
}
