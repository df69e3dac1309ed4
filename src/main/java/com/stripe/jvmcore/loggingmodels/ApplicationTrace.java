package com.stripe.jvmcore.loggingmodels;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The start of a traced operation: the service and the method it runs, with an optional request id.
 */
public class ApplicationTrace {
    private final String service;
    private final String method;
    private final String requestId;

    public ApplicationTrace(String service, String method, String requestId) {
        this.service = service;
        this.method = method;
        this.requestId = requestId;
    }

    /** Default-arguments form: bit 4 of the mask leaves the request id out. */
    public ApplicationTrace(String service, String method, String requestId, int mask,
            DefaultConstructorMarker marker) {
        this(service, method, (mask & 4) != 0 ? null : requestId);
    }

    public final String getService() {
        return service;
    }

    public final String getMethod() {
        return method;
    }

    public final String getRequestId() {
        return requestId;
    }
}
