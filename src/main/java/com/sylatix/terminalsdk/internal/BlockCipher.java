package com.sylatix.terminalsdk.internal;

/** The resource block cipher's rounds over two 32-bit halves, with the key's sub-keys and boxes. */
final class BlockCipher {
    private BlockCipher() {}

    static void transform(int left, int right, boolean encrypt, int rounds, int[] subKeys, int[][] sBoxes, int[] out) {
        for (int round = 0; round < rounds; round++) {
            int key = subKeys[encrypt ? round : rounds - 1 - round];
            int mixed = sBoxes[0][(left ^ key) >>> 24];
            int swap = right ^ mixed;
            right = left;
            left = swap;
        }
        out[0] = right;
        out[1] = left;
    }
}
