package com.app.armada;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.environment.EnvironmentProvider;

final class ArmadaBaseUrlProvider implements CrpcClient.BaseUrlProvider {

    private final EnvironmentProvider environmentProvider;

    public ArmadaBaseUrlProvider(EnvironmentProvider environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    /**
     * Reads the environment on every call, so switching environment changes the URL without
     * rebuilding the client.
     */
    @Override
    public final String getBaseUrl() {
        return this.environmentProvider.getEnvironment().getArmadaApiUrl();
    }

}
