package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** The configured session: the resource provider the session reads from. */
public final class SessionHandler {
    private final ResourceProvider resourceProvider;

    SessionHandler(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }
}
