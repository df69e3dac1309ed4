package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** Reader of the terminal's resources, made once when the library is initialized. */
final class TerminalResources extends AbstractResourceReader {
    static TerminalResources instance = null;

    private TerminalResources(ResourceProvider provider) {
        super(provider);
    }

    static void init(ResourceProvider provider) {
        if (instance == null)
            instance = new TerminalResources(provider);
    }
}
