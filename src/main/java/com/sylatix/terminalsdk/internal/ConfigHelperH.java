package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.emv.Tag;

import java.util.HashMap;

/** Holds the data dictionary the kernel loaded: its tags keyed by tag number. */
public final class ConfigHelperH {
    private static final ConfigHelperH instance = new ConfigHelperH();
    private final HashMap<Integer, Tag> tags = new HashMap<>();

    private ConfigHelperH() {}

    public static ConfigHelperH getInstance() {
        return instance;
    }

    public HashMap<Integer, Tag> getTags() {
        return tags;
    }
}
