/*
 * Pins the byte helpers' results on small arrays, each with an edge input such as an empty,
 * one-byte or short array. It also checks that a contactless result with outcome PROCEED_ONLINE
 * and a third argument counts as approved, while SEE_PHONE with nulls does not.
 */
package com.billing.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvevo.contactless.ContactlessResult;
import com.s.q.TransactionOutcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteUtilsTest {

    // The byte helpers, two inputs each (one test, so the helpers' shared counters run in one order).
    @Test
    public void byteHelpersGiveTheExpectedBytes() {
        // Packed decimal, two digits to a byte, left-padded with zero bytes: 1234 in 3 bytes gives
        // 00 12 34.
        assertArrayEquals(new byte[]{0x00, 0x12, 0x34}, ByteUtils.toBcd(1234L, 3));
        assertArrayEquals(new byte[]{(byte) 0x99}, ByteUtils.toBcd(99L, 1));

        // The marker byte goes before the data, and an empty array gives the marker alone.
        assertArrayEquals(new byte[]{59, 1, 2}, ByteUtils.prependMarker(new byte[]{1, 2}));
        assertArrayEquals(new byte[]{59}, ByteUtils.prependMarker(new byte[0]));

        assertArrayEquals(new byte[]{1, 2}, ByteUtils.truncateTo(new byte[]{1, 2, 3}, 2));
        // A length beyond the array returns the array unchanged, with no padding.
        assertArrayEquals(new byte[]{1}, ByteUtils.truncateTo(new byte[]{1}, 4));

        // Each byte becomes two ASCII hex characters, high nibble first, in upper case.
        assertArrayEquals(new byte[]{'1', 'A', 'F', '0'}, ByteUtils.toNibbleBytes(new byte[]{0x1A, (byte) 0xF0}));
        assertArrayEquals(new byte[]{'0', '7'}, ByteUtils.toNibbleBytes(new byte[]{0x07}));

        // Bytewise XOR: 05 ^ 0A = 0F and 11 ^ 11 = 00.
        assertArrayEquals(new byte[]{0x0F, 0x00}, ByteUtils.combine(new byte[]{0x05, 0x11}, new byte[]{0x0A, 0x11}));
        assertArrayEquals(new byte[]{(byte) 0xFF}, ByteUtils.combine(new byte[]{0x0F}, new byte[]{(byte) 0xF0}));

        // Every matching byte is replaced, not only the first.
        assertArrayEquals(new byte[]{9, 2, 9}, ByteUtils.replace(new byte[]{1, 2, 1}, (byte) 1, (byte) 9));
        assertArrayEquals(new byte[]{3}, ByteUtils.replace(new byte[]{3}, (byte) 1, (byte) 9));

        byte[] target = new byte[4];
        // Two bytes taken from offset 1 go to offset 1, and the rest of the target is left
        // untouched.
        ByteUtils.copyBytes(new byte[]{7, 8, 9}, target, 1, 1, 2);
        assertArrayEquals(new byte[]{0, 8, 9, 0}, target);
        // Writes into the same target, so the bytes copied earlier stay in place.
        ByteUtils.copyBytes(new byte[]{5}, target, 0, 0, 1);
        assertArrayEquals(new byte[]{5, 8, 9, 0}, target);

        assertArrayEquals(new byte[]{1, 2, 63}, ByteUtils.appendMarker(new byte[]{1, 2}));
        assertArrayEquals(new byte[]{63}, ByteUtils.appendMarker(new byte[0]));

        assertTrue(new ContactlessResult(TransactionOutcome.PROCEED_ONLINE, null, "enc", null).isApproved());
        assertFalse(new ContactlessResult(TransactionOutcome.SEE_PHONE, null, null, null).isApproved());
    }
}
