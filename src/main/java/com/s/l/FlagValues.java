/*
 * Lists int bit values, each a distinct power of two from 1 to 8192, so they can be combined with
 * OR into one mask.
 */
package com.s.l;

public final class FlagValues {
    /**
     * The only public member; 512 is the one power of two in that run with no private field of its
     * own.
     */
    public static final int MAX_FLAG = 512;
    private static int FLAG_4 = 4;
    private static int FLAG_8 = 8;
    private static int FLAG_2 = 2;
    private static int FLAG_1 = 1;
    private static int SDK_FLAG = 32;
    /**
     * The same bit that BaseFlags.hasSaaS tests.
     */
    private static int SAAS_FLAG = 16;
    private static int FLAG_128 = 128;
    private static int FLAG_64 = 64;
    private static int YOU_FLAG = 256;
    private static int FLAG_1024 = 1024;
    private static int FLAG_2048 = 2048;
    private static int FLAG_8192 = 8192;
    private static int FLAG_4096 = 4096;
}
