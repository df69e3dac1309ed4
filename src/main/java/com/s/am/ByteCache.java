/*
 * Holds one process-wide map from string keys to byte arrays. getInstance creates it lazily, and
 * getCache hands out the same live map, so every caller shares reads and writes on it with no
 * copying.
 */
package com.s.am;

import java.util.HashMap;

public final class ByteCache {
    /**
     * state and counter are only overwritten with values taken mod 128. Neither return value
     * depends on them.
     */
    private static int state = 1;
    private static ByteCache instance;
    private static int counter;

    static {
        int i = state + 73;
        counter = i % 128;
        int i1 = i % 2;
    }

    private HashMap<String, byte[]> cache = new HashMap<>();

    private ByteCache() {
    }

    public static ByteCache getInstance() {
        int i = state + 101;
        counter = i % 128;
        int i1 = i % 2;
        if (instance == null) {
            instance = new ByteCache();
        }
        ByteCache byteCache = instance;
        int i2 = counter + 59;
        state = i2 % 128;
        int i3 = i2 % 2;
        return byteCache;
    }

    public final HashMap<String, byte[]> getCache() {
        int i = state;
        int i1 = i + 67;
        counter = i1 % 128;
        int i2 = i1 % 2;
        HashMap<String, byte[]> hashMap = this.cache;
        int i3 = i + 15;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return hashMap;
    }
}
