package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** Makes the session handler of an initialized library. */
final class SessionFactory {
    private SessionFactory() {}

    static SessionHandler create(ResourceProvider provider) {
        return new SessionHandler(provider);
    }
}
