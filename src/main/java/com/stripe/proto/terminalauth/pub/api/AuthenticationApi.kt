package com.stripe.proto.terminalauth.pub.api

import com.stripe.jvmcore.crpcclient.CrpcClient

/** The authentication service, reached through [crpcClient]. */
class AuthenticationApi(val crpcClient: CrpcClient)
