package com.s.p;

import com.s.q.SdkClient;
import com.stripe.cots.aidlservice.Dashboard;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binding chain: SdkClient builds Build, Build builds Dashboard, Dashboard builds Billing; each is
 * a Singleton binding.
 */
@dagger.Module
public final class ServiceModule {
  /**
   * The constructor is private; the factories always use this INSTANCE.
   */
  public static final ServiceModule INSTANCE = new ServiceModule();

  @Provides
  @Singleton
  public final com.stripe.cots.aidlservice.Billing provideConfig(Dashboard service) {
    return new com.stripe.cots.aidlservice.Billing(service);
  }

  @Provides
  @Singleton
  public final Dashboard provideService(com.stripe.cots.aidlservice.Build connection) {
    return new Dashboard(connection);
  }

  @Provides
  @Singleton
  public final com.stripe.cots.aidlservice.Build provideConnection(SdkClient sdkClient) {
    return new com.stripe.cots.aidlservice.Build(sdkClient);
  }

  private ServiceModule() {}
}
