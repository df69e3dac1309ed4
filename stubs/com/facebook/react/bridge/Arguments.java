package com.facebook.react.bridge;

import java.util.Map;

/**
 * Stand-in for the React Native host's helpers that build bridge values.
 */
public final class Arguments {
    private Arguments() {
    }

    /** A native map holding the given entries. */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap nativeMap = new WritableNativeMap();
        nativeMap.values.putAll(map);
        return nativeMap;
    }
}
