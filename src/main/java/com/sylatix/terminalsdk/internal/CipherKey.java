package com.sylatix.terminalsdk.internal;

/** The key schedule of the resource block cipher; its tables hold no data. */
final class CipherKey {
    final int[] subKeys = {};
    final int[][] sBoxes = {};

    CipherKey(int[] keyWords, int rounds, boolean decrypt, boolean flipKey) {
    }
}
