/*
 * Dagger module with one binding that assembles an SdkClient from its dependencies; the binding is
 * reached through the single INSTANCE.
 */
package com.sdk.di;

import android.content.Context;

import com.sdk.client.ClientConfig;
import com.sdk.client.ClientInfo;
import com.s.q.SdkClient;
import com.stripe.jvmcore.dagger.InstallationUuid;

import dagger.Provides;

@dagger.Module
public final class SdkClientModule {
  public static final SdkClientModule INSTANCE = new SdkClientModule();

  @Provides
  public final SdkClient provideSdkClient(Context context, Object clientLogger,
      ClientConfig clientConfig,
      @InstallationUuid String installationUuid) {
    // The installation id is wrapped in a ClientInfo whose other constructor arguments are fixed
    // to null and 6.
    return new SdkClient(
      context,
      clientLogger,
      clientConfig,
      new ClientInfo(installationUuid, null, null, 6, null)
    );
  }

  private SdkClientModule() {
  }
}
