/*
 * Dagger factory for the LogRole string, the fixed role name that CotsModule.provideLogRole
 * returns on each get().
 */
package com.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.LogRole")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogRoleFactory implements Factory<String> {
  @Override
  public String get() {
    // The constant string is never null, so checkNotNullFromProvides always passes here.
    return Preconditions.checkNotNullFromProvides(CotsModule.INSTANCE.provideLogRole());
  }

  public static LogRoleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Lazy holder: the single factory is created when create() first initializes this nested class.
  static final class InstanceHolder {
    private static final LogRoleFactory INSTANCE = new LogRoleFactory();
  }
}
