/*
 * Dagger factory that joins the Dashboard binding to the Billing binding. Each get() resolves the
 * Dashboard first and then has the shared ServiceModule build the Billing from it.
 */
package com.s.p;

import com.stripe.cots.aidlservice.Dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for the Billing binding, made from the provided Dashboard on every get() call.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class BillingFactory implements Factory {
  private final Provider<Dashboard> provider;

  /**
   * Private, so instances come only from create.
   */
  private BillingFactory(Provider<Dashboard> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Dashboard dashboard = provider.get();
    // Throws if provideBilling returns null, so null never enters the graph.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBilling(dashboard));
  }

  public static BillingFactory create(Provider<Dashboard> provider) {
    return new BillingFactory(provider);
  }
}
