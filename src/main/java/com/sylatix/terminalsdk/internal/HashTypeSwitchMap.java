/*
 * Builds a table from each HashType constant's position to a fixed case number from 1 to 14, which
 * ConfigHashes.getHashWrapper switches on. Each position comes from a no-argument HashType method
 * resolved by a name that decodeString builds from decodeKey, so initDecodeTables runs first in
 * the static block. Slots for constants not listed keep 0, which sends getHashWrapper to its
 * default branch.
 */
package com.sylatix.terminalsdk.internal;

class HashTypeSwitchMap {

    public static byte[] decodeKey = null;
    public static int decodeSeed = 0;
    static final int[] CASE_BY_ORDINAL;

    static {
        try {
            initDecodeTables();
            // Sized from values(), so each constant has a slot.
            CASE_BY_ORDINAL = new int[HashType.values().length];
            try {
                // NoSuchFieldError arises when a constant named here is missing from the HashType
                // loaded at runtime; catching it per entry lets the remaining entries still be
                // filled.
                CASE_BY_ORDINAL[indexOf(HashType.CAP_KEYS)] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.CERTIFICATE_REVOCATION_LIST)] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.READER_PROFILE)] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.READER_INIT)] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.READER_DATA)] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.READER_ACTIVATE)] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.V3_DATA_DICTIONARY)] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.TERMINAL_DICTIONARY)] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.EMV_DATA_DICTIONARY)] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.DEFAULT_TERMINAL_DATA)] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.NON_V3_TAG_NAMES)] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.EXCEPTION_FILE)] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.REFERENCE_TAGS)] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_BY_ORDINAL[indexOf(HashType.ADDITIONAL_INFO)] = 14;
            } catch (NoSuchFieldError e) {
            }
        } catch (Throwable undeclared) {
            // Any other failure escapes class initialization unchecked through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Looks up the switch index of a constant through a reflectively resolved method
    private static int indexOf(HashType value) throws Throwable {
        try {
            // Arguments 0, -1, 0 give a 7-byte name whose first key read is at index 4. That is
            // the same length and start as ConfigHashes' call, but it reads this class's own
            // decodeKey.
            return (Integer) HashType.class.getMethod(decodeString((byte) 0, (byte) -1, (byte) 0), null).invoke(value, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Builds a method name from the encoded key table
    private static String decodeString(byte curL, int curLen, short curpos) {
        // With curL 0 the start value matches ConfigHashes' decoder; the length is 7 minus four
        // times curpos.
        int messageMask = curL * 3 + 111;
        int length = 7 - curpos * 4;
        byte[] key = decodeKey;
        int posDecoderMask_2 = curLen + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int vlInd;
        if (key == null) {
            messageMask = last + messageMask - 1;
            vlInd = 0;
        } else {
            vlInd = 0;
        }
        while (true) {
            decoded[vlInd] = (byte) messageMask;
            // The index is advanced before the end check, so a start of curLen + 4 = 3 makes the
            // first key read use index 4.
            posDecoderMask_2++;
            if (vlInd == last) {
                return new String(decoded, 0);
            }
            vlInd++;
            messageMask = messageMask + key[posDecoderMask_2] - 1;
        }
    }

    /**
     * Called first in the static block, so decodeString sees this class's key.
     */
    static void initDecodeTables() {
        decodeKey = new byte[] {};
        decodeSeed = 186;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
