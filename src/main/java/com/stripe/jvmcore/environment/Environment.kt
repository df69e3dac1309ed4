package com.stripe.jvmcore.environment

/** Where the services of one environment live. */
class Environment(val armadaApiUrl: String)
