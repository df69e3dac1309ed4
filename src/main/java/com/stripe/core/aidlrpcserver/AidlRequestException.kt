package com.stripe.core.aidlrpcserver

/** A request the handler cannot answer: an unknown method or data it cannot parse. */
class AidlRequestException(message: String, cause: Throwable? = null) : Exception(message, cause)
