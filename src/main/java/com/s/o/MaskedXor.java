package com.s.o;

public class MaskedXor {

    /**
     * XORs with {@code key} every byte of {@code buffer} whose index bit is set in {@code mask}.
     */
    public static void applyXor(byte[] buffer, byte key, long mask) {
        // Java masks the shift count to 6 bits, so index 64 tests mask bit 0 again.
        for (int i = 0; i < buffer.length; i++) {
            if ((mask & (1L << i)) != 0) {
                buffer[i] ^= key;
            }
        }
    }
}
