package com.sylatix.terminalsdk.internal;

/** The resource keystream's key words, derived from the seeds through its table, which holds no data. */
final class KeyScheduler {
    private static final long[] table = {};

    private KeyScheduler() {}

    static long[] deriveKeyWords(int seed, int salt) {
        long[] words = new long[4];
        for (int i = 0; i < words.length; i++) {
            words[i] = table[(seed ^ salt ^ i) & 0xff];
        }
        return words;
    }

    static void updateKeyWords(long[] first, long[] second, int index) {
        first[index] ^= second[index];
    }
}
