package com.stripe.core.aidlrpcserver

/** Who sent a request: the calling app's user id. */
class AidlRequestContext(val callingUid: Int)
