package com.s.o;

/**
 * One static counter shared by the string decoders; hold lock for the whole decode.
 */
public final class DecodeState {
    public static int counter;
    public static final Object lock = new Object();
}
