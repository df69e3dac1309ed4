package com.s.o;

public class MaskedXor {

    /**
     * XORs with {@code key} every byte of {@code buffer} whose index bit is set in {@code mask}.
     */
    public static void applyXor(byte[] buffer, byte key, long mask) {
        // The mask has 64 bits, so bytes from index 64 on are left as they are.
        for (int i = 0; i < buffer.length; i++) {
            if (i < 64 && (mask & (1L << i)) != 0) {
                buffer[i] ^= key;
            }
        }
    }
}
