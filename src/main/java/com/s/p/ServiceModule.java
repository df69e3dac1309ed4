/*
 * Dagger module that declares three chained singletons: an SdkClient builds the Build, the Build
 * builds the Dashboard, and the Dashboard builds the Billing.
 */
package com.s.p;

import com.s.q.SdkClient;
import com.stripe.cots.aidlservice.Billing;
import com.stripe.cots.aidlservice.Build;
import com.stripe.cots.aidlservice.Dashboard;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class ServiceModule {
  /**
   * The generated factories call this shared instance because the constructor is private.
   */
  public static final ServiceModule INSTANCE = new ServiceModule();

  @Provides
  @Singleton
  public final Billing provideBilling(Dashboard dashboard) {
    return new Billing(dashboard);
  }

  @Provides
  @Singleton
  public final Dashboard provideDashboard(Build build) {
    return new Dashboard(build);
  }

  @Provides
  @Singleton
  public final Build provideBuild(SdkClient sdkClient) {
    return new Build(sdkClient);
  }

  private ServiceModule() {}
}
