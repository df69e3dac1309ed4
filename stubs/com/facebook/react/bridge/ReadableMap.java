package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's read-only map handed between JavaScript and native code.
 */
public interface ReadableMap {
}
