package com.billing.cipher;

/**
 * Shared static state of the keystream decoder; hold lock for the whole decode.
 */
public final class KeystreamState {
    public static int index;
    public static char current;
    public static final Object lock = new Object();
}
