package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the React Native host's application context: a plain wrapper of the Android context
 * the host runs in.
 */
public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }
}
