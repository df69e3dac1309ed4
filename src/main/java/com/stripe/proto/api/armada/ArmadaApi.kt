package com.stripe.proto.api.armada

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The Armada service, reached through [crpcClient]. */
class ArmadaApi(val crpcClient: CrpcClient)
