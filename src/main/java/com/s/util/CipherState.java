package com.s.util;

/**
 * Static state shared by the pair decoders; hold lock for the whole decode.
 */
public final class CipherState {
    public static int index;
    public static final Object lock = new Object();
}
