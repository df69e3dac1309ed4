package com.sdk.strings;

/**
 * Static state shared by the reverse-table decoders; hold lock for the whole decode.
 */
public final class ReverseTableState {
    public static int length;
    public static int index;
    public static final Object lock = new Object();
}
