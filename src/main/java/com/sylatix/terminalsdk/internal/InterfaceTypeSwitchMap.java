/*
 * Maps each CardCommunicationProvider.InterfaceType constant's position to a case number: CONTACT
 * 1, CONTACTLESS 2, MAGSTRIPE 3. Each position comes from a no-argument enum method whose name
 * decodeString builds from decodeKey, which initDecodeTables sets before the table is filled. Any
 * slot not listed stays 0.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;

class InterfaceTypeSwitchMap {

    public static byte[] decodeKey = null;
    public static int decodeSeed = 0;
    static final int[] CASE_BY_ORDINAL;

    static {
        try {
            initDecodeTables();
            // One slot per constant, so the array grows with the enum and any later constants
            // default to 0.
            CASE_BY_ORDINAL = new int[CardCommunicationProvider.InterfaceType.values().length];
            // A constant missing at runtime raises NoSuchFieldError, which is caught here so the
            // other two entries are still set.
            try {
                CASE_BY_ORDINAL[indexOf(CardCommunicationProvider.InterfaceType.CONTACT)] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(CardCommunicationProvider.InterfaceType.CONTACTLESS)] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(CardCommunicationProvider.InterfaceType.MAGSTRIPE)] = 3;
            } catch (NoSuchFieldError e) {
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Looks up the switch index of a constant through a reflectively resolved method
    private static int indexOf(CardCommunicationProvider.InterfaceType type) throws Throwable {
        try {
            // All-zero arguments give a 7-byte name whose key reads start at index 4.
            return (Integer) CardCommunicationProvider.InterfaceType.class.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), null)
                    .invoke(type, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Builds a method name from the encoded key table
    private static String decodeString(byte curL, int curLen, int curpos) {
        byte[] key = decodeKey;
        int posDecoderMask_2 = 4 - curL * 3;
        // Unlike the HashType decoder, each step here subtracts the key byte (and 1) instead of
        // adding it, so the key tables of the two classes are not interchangeable.
        int messageMask = 111 - curpos * 2;
        int length = curLen * 2 + 7;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int vlInd;
        if (key == null) {
            vlInd = 0;
            messageMask = posDecoderMask_2++ + -messageMask - 1;
        } else {
            vlInd = 0;
        }
        while (true) {
            decoded[vlInd] = (byte) messageMask;
            // next is computed before the end check but only stored after a key byte has been
            // read, so the final byte triggers no key read.
            int next = vlInd + 1;
            if (vlInd == last) {
                return new String(decoded, 0);
            }
            byte keyByte = key[posDecoderMask_2];
            posDecoderMask_2++;
            vlInd = next;
            messageMask = messageMask + -keyByte - 1;
        }
    }

    static void initDecodeTables() {
        decodeKey = new byte[] {};
        decodeSeed = 18;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
