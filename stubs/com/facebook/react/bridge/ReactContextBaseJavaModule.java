package com.facebook.react.bridge;

/**
 * Stand-in for the React Native host's base class of Java/Kotlin modules; the host creates each
 * module with its application context.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
