/*
 * Binds the ClientLogger-qualified logger API, built on the ClientLogger-qualified RPC client.
 */
package com.stripe.core.client.dagger

import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.dagger.ClientLogger
import com.stripe.proto.terminal.clientlogger.pub.api.ClientLoggerApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal object ClientLoggerModule {
    /**
     * Singleton, so one API object wraps that client for the component's lifetime.
     */
    @Provides
    @Singleton
    @ClientLogger
    fun provideClientLoggerApi(@ClientLogger crpcClient: CrpcClient): ClientLoggerApi =
        ClientLoggerApi(crpcClient)
}
