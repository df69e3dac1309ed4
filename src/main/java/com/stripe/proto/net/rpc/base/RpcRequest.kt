package com.stripe.proto.net.rpc.base

/** The envelope of an RPC call, as the interceptors see it. */
class RpcRequest
