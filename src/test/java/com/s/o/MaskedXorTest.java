/*
 * Checks that applyXor changes only bytes whose bit is set in the mask: 0b101 flips bytes 0 and 2
 * of 66.
 */
package com.s.o;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MaskedXorTest {
    @Test
    public void onlyBytesWhoseMaskBitIsSetChange() {
        byte[] buffer = new byte[66];
        MaskedXor.applyXor(buffer, (byte) 0x5A, 0b101L);
        byte[] expected = new byte[66];
        expected[0] = 0x5A;
        expected[2] = 0x5A;
        assertArrayEquals(expected, buffer);
    }
}
