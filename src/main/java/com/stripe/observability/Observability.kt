package com.stripe.observability

import com.s.q.CotsServiceLogger

/** Traces each request: starts an operation for the method and ends it with or without an error. */
object Observability {
    fun withObservability(method: String) {
        CotsServiceLogger.startOperation(method)
    }

    fun endObservability() {
        CotsServiceLogger.endOperation()
    }

    fun withObservabilityEndWithError(e: Exception) {
        CotsServiceLogger.endOperation(e)
    }
}
