package com.stripe.proto.net.rpc.base

/** The envelope of an RPC answer. */
class RpcResponse
