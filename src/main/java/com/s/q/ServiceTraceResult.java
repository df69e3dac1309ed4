package com.s.q;

import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult;

/**
 * Wrapper for [ApplicationTraceResult]: FAILURE when an exception is given, else SUCCESS.
 */
public final class ServiceTraceResult extends ApplicationTraceResult {
    public ServiceTraceResult(Exception exception) {
        // A null exception records SUCCESS. Any non-null exception records FAILURE.
        super(
            exception != null
                ? ApplicationTraceResult.ApplicationTraceOutcome.FAILURE
                : ApplicationTraceResult.ApplicationTraceOutcome.SUCCESS,
            exception,
            null,
            null,
            12,
            null);
    }
}
