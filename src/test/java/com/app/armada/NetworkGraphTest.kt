/*
 * Builds the network graph by hand from its generated factories, with lambdas as providers, and
 * checks the wiring. A single client, holding the shared HTTP client and one interceptor, backs
 * every API. The base URL is read from the environment provider on each call, so replacing the
 * environment changes it without a rebuild. A fixed request-context object feeds the client, and a
 * third test pins the exceptions thrown by the request-context factory, the timeout and the REST
 * base URL.
 */
package com.app.armada

import com.app.config.RestBaseUrlProvider
import com.app.config.TimeoutProvider
import com.sdk.di.EmptyCrpcInterceptor
import com.sdk.di.ReportTracesFactory
import com.stripe.core.client.dagger.ArmadaModule_ProvideAuthenticationApiFactory
import com.stripe.core.client.dagger.ArmadaModule_ProvideCrpcClientFactory
import com.stripe.core.client.dagger.ArmadaModule_ProvideReaderEventApiFactory
import com.stripe.core.client.dagger.ArmadaModule_ProvideServiceUrlProviderFactory
import com.stripe.core.client.dagger.ClientLoggerModule_ProvideClientLoggerApiFactory
import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.environment.Environment
import com.stripe.jvmcore.environment.EnvironmentProvider
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkGraphTest {
    /**
     * Mutable: the tests assign a new Environment to it to show that the URL is not cached.
     */
    private val environment = EnvironmentProvider(Environment("https://one.test/"))
    private val http = OkHttpClient()

    // CrpcContextProvider, the program's provider, stops at its empty lookup table (see README).
    private val context = object : CrpcClient.CrpcRequestContextProvider {
        override val sessionToken get() = "token"
        override val localIp get() = ""
        override val versionInfo get() = VersionInfoPb()
        override val deviceInfo get() = DeviceInfo()
    }

    @Test
    fun armadaModuleBuildsOneTracedClientForItsApisAndReadsTheUrlOnEveryCall() {
        val url = ArmadaModule_ProvideServiceUrlProviderFactory.create(Provider { environment })
        val client = ArmadaModule_ProvideCrpcClientFactory.create(
            Provider { http }, url, Provider { context }, ReportTracesFactory.create()
        ).get()
        assertSame(http, client.httpClient)
        // Exactly one custom interceptor is expected, so adding another to the module fails this
        // check.
        assertTrue(client.customCrpcInterceptors.single() is EmptyCrpcInterceptor)
        val clientProvider = Provider { client }
        // assertSame rather than equals: all three APIs must share this very client instance.
        assertSame(client, ArmadaModule_ProvideAuthenticationApiFactory.create(clientProvider).get().crpcClient)
        assertSame(client, ArmadaModule_ProvideReaderEventApiFactory.create(clientProvider).get().crpcClient)
        assertSame(client, ClientLoggerModule_ProvideClientLoggerApiFactory.create(clientProvider).get().crpcClient)

        assertEquals("https://one.test/", client.serviceUrlProvider.getBaseUrl())
        environment.environment = Environment("https://two.test/")
        assertEquals("https://two.test/", client.serviceUrlProvider.getBaseUrl())
    }

    @Test
    fun networkModuleFactoriesBuildTheClientTheApiAndTheService() {
        val url = BaseUrlProviderFactory.create { environment }.get() as CrpcClient.BaseUrlProvider
        val client = CrpcClientFactory.create({ http }, { url }, { context }).get() as CrpcClient
        // The environment changes after the client is built, so the new URL can only come from
        // reading it at call time.
        environment.environment = Environment("https://three.test/")
        assertEquals("https://three.test/", client.serviceUrlProvider.getBaseUrl())

        val api = ArmadaApiFactory.create { client }.get() as ArmadaApi
        assertSame(client, api.crpcClient)
        // The service takes the API and the same request-context object the client uses.
        val service = ArmadaServiceFactory.create({ api }, { context }).get() as com.app.api.ArmadaService
        assertSame(api, service.armadaApi)
    }

    @Test
    fun hiddenLookupsStopTheContextProviderTimeoutAndRestUrl() {
        // Each of these fails on first use: the context-provider factory with a LinkageError, and
        // the timeout and the REST URL with StringIndexOutOfBoundsException.
        assertThrows(LinkageError::class.java) { RequestContextProviderFactory.create().get() }
        assertThrows(StringIndexOutOfBoundsException::class.java) { TimeoutProvider.INSTANCE.timeout }
        assertThrows(StringIndexOutOfBoundsException::class.java) { RestBaseUrlProvider("https://r.test").getBaseUrl() }
    }
}
