package com.stripe.jvmcore.crpcclient

import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import okhttp3.OkHttpClient

/**
 * RPC client over OkHttp. The base URL is asked from [serviceUrlProvider] on every call, and each
 * call passes through the [customCrpcInterceptors] in the order they were added.
 */
class CrpcClient private constructor(
    val httpClient: OkHttpClient,
    val serviceUrlProvider: BaseUrlProvider,
    val crpcRequestContextProvider: CrpcRequestContextProvider,
    val logWriter: LogWriter,
    val customCrpcInterceptors: List<CustomCrpcInterceptor>
) {

    /** Gives the base URL of the service; asked again for each call. */
    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }

    /** Gives what each request carries about the session and the device. */
    interface CrpcRequestContextProvider {
        val sessionToken: String
        val localIp: String
        val versionInfo: VersionInfoPb
        val deviceInfo: DeviceInfo
    }

    class Builder(
        private val httpClient: OkHttpClient,
        private val serviceUrlProvider: BaseUrlProvider,
        private val crpcRequestContextProvider: CrpcRequestContextProvider,
        private val logWriter: LogWriter
    ) {
        private val interceptors = mutableListOf<CustomCrpcInterceptor>()

        fun addCustomCrpcInterceptor(interceptor: CustomCrpcInterceptor): Builder = apply {
            interceptors.add(interceptor)
        }

        fun build(): CrpcClient = CrpcClient(
            httpClient,
            serviceUrlProvider,
            crpcRequestContextProvider,
            logWriter,
            interceptors.toList()
        )
    }
}
