package com.sdk.strings;

/**
 * Static state shared by the delta-table decoders; hold lock for the whole decode.
 */
public final class DeltaTableState {
    public static int position;
    public static int index;
    public static char current;
    public static char previous;
    public static final Object lock = new Object();
}
