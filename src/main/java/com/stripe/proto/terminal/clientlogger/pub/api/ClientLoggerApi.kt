package com.stripe.proto.terminal.clientlogger.pub.api

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The client logger service, reached through [crpcClient]. */
class ClientLoggerApi(val crpcClient: CrpcClient)
