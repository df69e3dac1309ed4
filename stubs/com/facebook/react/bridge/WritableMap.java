package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's map that native code fills for JavaScript.
 */
public interface WritableMap extends ReadableMap {
}
