/*
 * Dagger factory for the Dashboard binding, which sits between Build and Billing in the chain.
 */
package com.s.p;

import com.stripe.cots.aidlservice.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class DashboardFactory implements Factory {
  private final Provider<Build> provider;

  private DashboardFactory(Provider<Build> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Build build = provider.get();
    // Fails on a null Dashboard, so BillingFactory never receives one.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDashboard(build));
  }

  public static DashboardFactory create(Provider<Build> provider) {
    return new DashboardFactory(provider);
  }
}
