package com.app.api

import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.proto.api.armada.ArmadaApi
import kotlinx.coroutines.CoroutineDispatcher

/** The app's side of the Armada service: its API, the context of each request, and where work runs. */
class ArmadaService(
    val armadaApi: ArmadaApi,
    val requestContextProvider: CrpcClient.CrpcRequestContextProvider,
    val dispatcher: CoroutineDispatcher
)
