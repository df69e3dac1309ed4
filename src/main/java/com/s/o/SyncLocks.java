package com.s.o;

/**
 * One static index shared by the string decoders; hold lock for the whole decode.
 */
public final class SyncLocks {
    public static int index;
    public static final Object lock = new Object();
}
