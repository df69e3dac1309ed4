package com.sylatix.terminalsdk.listeners;

import java.io.InputStream;

/** Hands the kernel its resource files (manifest, profiles, dictionaries, keys) by name. */
public interface ResourceProvider {
    InputStream getResource(String name);
}
