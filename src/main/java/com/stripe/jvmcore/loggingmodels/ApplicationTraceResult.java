package com.stripe.jvmcore.loggingmodels;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The end of a traced operation: its outcome, the exception it failed with, and an optional error
 * code and message.
 */
public class ApplicationTraceResult {
    public enum ApplicationTraceOutcome { SUCCESS, FAILURE }

    private final ApplicationTraceOutcome outcome;
    private final Exception exception;
    private final String errorCode;
    private final String errorMessage;

    public ApplicationTraceResult(ApplicationTraceOutcome outcome, Exception exception,
            String errorCode, String errorMessage) {
        this.outcome = outcome;
        this.exception = exception;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Default-arguments form: bits 4 and 8 of the mask leave the error code and message out. */
    public ApplicationTraceResult(ApplicationTraceOutcome outcome, Exception exception,
            String errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        this(outcome, exception,
                (mask & 4) != 0 ? null : errorCode,
                (mask & 8) != 0 ? null : errorMessage);
    }

    public final ApplicationTraceOutcome getOutcome() {
        return outcome;
    }

    public final Exception getException() {
        return exception;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
