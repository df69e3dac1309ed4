package com.stripe.jvmcore.crpcclient

import com.squareup.wire.Message
import com.stripe.proto.net.rpc.base.RpcRequest
import okhttp3.Request

/** Runs its actions around each call of a [CrpcClient] it was added to. */
abstract class CustomCrpcInterceptor {
    abstract val name: String

    abstract fun <M : Message<M, *>> preCallAction(
        okHttpRequest: Request,
        rpcRequest: RpcRequest,
        requestBody: M
    )

    @JvmSuppressWildcards
    abstract fun <M : Message<M, *>, RE : Message<RE, *>> postCallAction(
        okHttpRequest: Request,
        rpcRequest: RpcRequest,
        responseBody: RE?,
        response: CrpcResponse<M>
    )
}
