/*
 * Builds the Armada cRPC stack for Dagger. An Armada-qualified URL provider feeds a singleton
 * CrpcClient, which also takes the shared OkHttpClient, the request context and the
 * trace-reporting interceptor, and three API wrappers are built on that one client.
 */
package com.stripe.core.client.dagger

import com.stripe.core.stripeterminal.log.writer.AndroidLogWriter
import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor
import com.stripe.jvmcore.dagger.Armada
import com.stripe.jvmcore.dagger.ReportTraces
import com.stripe.jvmcore.environment.EnvironmentProvider
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.event_channel.pub.api.ReaderEventApi
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
internal object ArmadaModule {

    @Provides
    @Armada
    fun provideServiceUrlProvider(
        environmentProvider: EnvironmentProvider
    ): CrpcClient.BaseUrlProvider {
        // Lazy
        return CrpcClient.BaseUrlProvider {
            // This is evaluated on each call to the provider rather than once at binding time, so
            // the URL follows whichever environment is active at that moment.
            environmentProvider.environment.armadaApiUrl
        }
    }

    @Provides
    @Singleton
    @Armada
    fun provideCrpcClient(
        httpClient: OkHttpClient,
        @Armada serviceUrlProvider: CrpcClient.BaseUrlProvider,
        crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        @ReportTraces traceLoggingInterceptor: CustomCrpcInterceptor
    ): CrpcClient {
        // Logging goes to AndroidLogWriter, and the trace interceptor is added before build
        // because the resulting singleton is shared by every API below.
        return CrpcClient.Builder(
            httpClient = httpClient,
            serviceUrlProvider = serviceUrlProvider,
            crpcRequestContextProvider = crpcRequestContextProvider,
            logWriter = AndroidLogWriter
        )
            .addCustomCrpcInterceptor(interceptor = traceLoggingInterceptor)
            .build()
    }

    @Singleton
    @Provides
    fun provideArmadaApi(
        @Armada crpcClient: CrpcClient
    ): ArmadaApi = ArmadaApi(crpcClient = crpcClient)

    @Provides
    @Singleton
    fun provideAuthenticationApi(@Armada crpcClient: CrpcClient): AuthenticationApi {
        return AuthenticationApi(crpcClient)
    }

    /**
     * This is Reusable, unlike the two singleton APIs, so Dagger may create more than one
     * ReaderEventApi, though each wraps the same client.
     */
    @Provides
    @Reusable
    fun provideReaderEventApi(@Armada crpcClient: CrpcClient): ReaderEventApi {
        return ReaderEventApi(crpcClient)
    }
}
