/*
 * Loads the EMV data dictionary's tags into ConfigHelperH's tag map when setup first runs, then
 * calls verifyDigest for that same file.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;

/** Loads the kernel's data dictionary into ConfigHelperH when the library is initialized. */
final class KernelResources extends AbstractResourceReader {
    static KernelResources instance = null;

    private KernelResources(ResourceProvider provider) throws LibraryCheckedException {
        super(provider);
        HashType type = HashType.EMV_DATA_DICTIONARY;
        ConfigHelperH.getInstance().getTags().putAll(TagParser.parseTags(openReader(type)));
        verifyDigest(type);
    }

    static void setup(ResourceProvider provider) throws LibraryCheckedException {
        // If the constructor throws, instance stays null, so a later setup call runs it again.
        if (instance == null)
            instance = new KernelResources(provider);
    }
}
