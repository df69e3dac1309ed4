package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** Reader of the contactless interface's resources, made once when the library is initialized. */
final class ContactlessResources extends AbstractResourceReader {
    static ContactlessResources instance = null;

    private ContactlessResources(ResourceProvider provider) {
        super(provider);
    }

    static void init(ResourceProvider provider) {
        if (instance == null)
            instance = new ContactlessResources(provider);
    }
}
