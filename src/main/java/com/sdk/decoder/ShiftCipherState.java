package com.sdk.decoder;

/**
 * Static state shared by the shift decoders; hold lock for the whole decode.
 */
public final class ShiftCipherState {
    public static int index;
    public static char current;
    public static int rotation;
    public static final Object lock = new Object();
}
