package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** Reader of the contact interface's resources, made once when the library is initialized. */
final class ContactResources extends AbstractResourceReader {
    static ContactResources instance = null;

    private ContactResources(ResourceProvider provider) {
        super(provider);
    }

    static void init(ResourceProvider provider) {
        if (instance == null)
            instance = new ContactResources(provider);
    }
}
