package com.sdk.strings;

/**
 * Static state shared by the pair-table decoders; hold lock for the whole decode.
 */
public final class PairTableState {
    public static int index;
    public static int first;
    public static int second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static final Object lock = new Object();
}
