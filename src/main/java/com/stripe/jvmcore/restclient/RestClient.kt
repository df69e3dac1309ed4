package com.stripe.jvmcore.restclient

/** REST client parts. */
class RestClient {
    /** Gives the base URL of the REST service. */
    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }
}
