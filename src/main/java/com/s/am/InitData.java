/*
 * Supplies a fixed two-byte array, returned as the same shared instance each call, for kernel
 * initialisation data.
 */
package com.s.am;

public final class InitData {
    private static int counter = 1;
    private static final byte[] data = {2, 0};
    private static int index = (1 + 25) % 128;

    public static byte[] getData() {
        int i = counter + 89;
        index = i % 128;
        byte[] bArr = data;
        counter = (index + 117) % 128;
        return bArr;
    }
}
