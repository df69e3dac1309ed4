/*
 * Dagger factory that binds the unqualified LogUploader type. Each get() takes a
 * DeviceRoleLogUploader from its provider and returns it through CotsModule.provideLogUploader,
 * which hands back the same object.
 */
package com.sdk.di;

import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader;
import com.stripe.jvmcore.logging.terminal.log.LogUploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty QualifierMetadata means the binding has no qualifier. The Singleton scope is recorded
 * here, but get() itself does not cache.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogUploaderFactory implements Factory<LogUploader> {
  private final Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider;

  private LogUploaderFactory(Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider) {
    this.deviceRoleLogUploaderProvider = deviceRoleLogUploaderProvider;
  }

  @Override
  public LogUploader get() {
    return Preconditions.checkNotNullFromProvides(CotsModule.INSTANCE.provideLogUploader(deviceRoleLogUploaderProvider.get()));
  }

  // Returns a new factory on each call, unlike the no-argument factories that reuse one instance,
  // because each factory holds its own provider.
  public static LogUploaderFactory create(
      Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider) {
    return new LogUploaderFactory(deviceRoleLogUploaderProvider);
  }
}
