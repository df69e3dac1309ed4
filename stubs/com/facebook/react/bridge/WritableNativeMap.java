package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's writable map implementation, backed by a plain HashMap.
 */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
}
