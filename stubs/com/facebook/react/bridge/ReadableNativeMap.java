package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the React Native host's map implementation, backed by a plain HashMap.
 */
public class ReadableNativeMap implements ReadableMap {
    final HashMap<String, Object> values = new HashMap<>();

    /** A copy of the entries; nested native maps become HashMaps too. */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof ReadableNativeMap ? ((ReadableNativeMap) value).toHashMap() : value);
        }
        return copy;
    }
}
