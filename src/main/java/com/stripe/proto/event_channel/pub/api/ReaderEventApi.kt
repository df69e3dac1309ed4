package com.stripe.proto.event_channel.pub.api

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The reader event service, reached through [crpcClient]. */
class ReaderEventApi(val crpcClient: CrpcClient)
