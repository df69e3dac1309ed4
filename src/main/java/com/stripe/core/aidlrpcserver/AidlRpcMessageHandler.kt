package com.stripe.core.aidlrpcserver

import com.stripe.proto.net.rpc.base.RpcResponse

/** Answers the requests that arrive through the service's binder. */
interface AidlRpcMessageHandler {
    fun handleMessage(method: String, context: AidlRequestContext, data: ByteArray): RpcResponse

    fun setUpdateListener(listener: Listener)

    fun clearUpdateListener()

    /** Hears the updates the handler pushes to the bound app. */
    interface Listener
}
