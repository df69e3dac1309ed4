package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's native module type: JavaScript reaches a module by its name.
 */
public interface NativeModule {
    String getName();
}
