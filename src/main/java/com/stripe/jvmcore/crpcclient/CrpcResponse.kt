package com.stripe.jvmcore.crpcclient

import com.squareup.wire.Message

/** The outcome of a [CrpcClient] call. */
sealed class CrpcResponse<out M> {
    class Success<M : Message<M, *>>(val response: M) : CrpcResponse<M>()

    /** The service answered with an error of its own. */
    object ApplicationError : CrpcResponse<Nothing>()

    /** The call itself failed. */
    object RpcError : CrpcResponse<Nothing>()
}
