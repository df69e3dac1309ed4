package com.gardatia.strings;

/**
 * Shared static state of the string decoder; hold lock for the whole decode.
 */
public final class StringDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
