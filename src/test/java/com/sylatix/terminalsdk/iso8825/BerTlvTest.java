/*
 * Exercises BER-TLV parsing. A nested template is split into tag, length and value, its children
 * are read through getListValue, and getBytes must rebuild the exact input. TlvList replaces an
 * entry that has the same tag. Malformed lengths must fail with LibraryUncheckedException carrying
 * a specific ExceptionCode, checked through the assertCode helper.
 */
package com.sylatix.terminalsdk.iso8825;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class BerTlvTest {

    @Test
    public void parsesANestedTemplateAndBuildsTheSameBytes() {
        // FCI template 6F: a DF name 84 and a proprietary template A5 (long-form length 81 03) holding 50
        byte[] data = new ByteArrayWrapper("6F0F8407A0000000041010A58103500100").getBytes();
        // Worked layout: 6F with length 0F (15 bytes). Inside are 84 07 plus seven value bytes (9
        // bytes), then A5 81 03, where 81 means one length byte follows, here 03, with value 50 01
        // 00 (6 bytes); 9 + 6 = 15.
        ArrayList<BerTlv> tlvs = BerTlv.parse(data);

        assertEquals(1, tlvs.size());
        BerTlv fci = tlvs.get(0);
        assertTrue(fci.isConstructed());
        assertEquals(0x6F, fci.getTagNumber());
        ArrayList<BerTlv> inner = fci.getListValue();
        assertEquals(2, inner.size());
        assertEquals("A0000000041010", inner.get(0).getValue().toHexString());
        assertTrue(inner.get(1).isConstructed());
        // getLength keeps the encoded form 81 03 rather than the number 3, so the long form stays
        // as written.
        assertEquals("8103", inner.get(1).getLength().toHexString());
        assertEquals(0x50, inner.get(1).getListValue().get(0).getTagNumber());
        assertArrayEquals(data, fci.getBytes());

        // Copies inner into a new ArrayList before handing it to TlvList.
        TlvList list = new TlvList("fci", new ArrayList<BerTlv>(inner));
        // Adding a second 84 entry leaves the count at 2 and puts A001 first, so the new TLV takes
        // the place of the existing entry with the same tag.
        list.addTLVtoList(BerTlv.parse(new ByteArrayWrapper("8402A001").getBytes()).get(0));
        assertEquals(2, list.getListOfBerTlv().size());
        assertEquals("A001", list.getListOfBerTlv().get(0).getValue().toHexString());
    }

    @Test
    public void refusesMalformedLengths() {
        // 82 says two length bytes follow, but only one is present, giving X6F45.
        assertCode(ExceptionCode.X6F45, () -> TLVUtility.getTLVLengthInfo(new byte[]{(byte) 0x82, 0x01}, 0));
        // When there is no byte at offset 0 at all, the code is X6F44 instead.
        assertCode(ExceptionCode.X6F44, () -> TLVUtility.getTLVLengthInfo(new byte[0], 0));
        // 9F02 is a two-byte tag; its length 05 asks for five value bytes, but only three (000000)
        // follow.
        assertCode(ExceptionCode.X6F45, () -> BerTlv.parse(new ByteArrayWrapper("9F0205000000").getBytes()));
        // 83 asks for three length bytes after it, and only 01 remains.
        assertCode(ExceptionCode.X6F45, () -> BerTlv.parse(new byte[]{0x5A, (byte) 0x83, 0x01}));
    }

    private static void assertCode(ExceptionCode code, ThrowingRunnable call) {
        assertEquals(code, assertThrows(LibraryUncheckedException.class, call).getCode());
    }
}
