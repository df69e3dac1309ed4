/*
 * Holds the per-file hash strings that Gson fills from JSON, and returns one of them wrapped in a
 * ByteArrayWrapper for a requested HashType. getHashWrapper resolves a no-argument HashType method
 * by a name that decodeString builds from decodeKey, and calls it on the given constant to get an
 * int. It looks that int up in HashTypeSwitchMap.CASE_BY_ORDINAL to choose one of fourteen fields.
 * The static block must run initDecodeTables before any lookup, since the seed passed to
 * decodeString comes from decodeSeed. decodeText supplies the fallback string returned when no
 * case matches.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.io.UnsupportedEncodingException;

final class ConfigHashes {

    /**
     * Public and replaced by initDecodeTables during class initialization, so their initial values
     * here are never the ones a lookup sees.
     */
    public static byte[] decodeKey = null;
    public static int decodeSeed = 0;

    private static int flowIndex;

    private static int flowNext;

    private static boolean useCharInput;

    private static boolean useByteInput;

    private static char[] charTable;

    private static int charOffset;

    static {
        // Runs first so that decodeKey and decodeSeed are set before any method reads them; the
        // remaining assignments fix the character table and offset that decodeText reads on every
        // call.
        initDecodeTables();
        flowIndex = 0;
        flowNext = 1;
        useCharInput = true;
        useByteInput = true;
        charTable = new char[] {'\u00ea'};
        charOffset = 186;
    }

    // Builds a method name from the encoded key table
    private static String decodeString(byte curL, int curLen, byte curpos) {
        // Start value, output length and first key index all come from the arguments;
        // getHashWrapper passes 0, 0, 0, which gives a 7-byte result whose key reads begin at
        // index 4.
        int messageMask = curLen * 4 + 111;
        byte[] key = decodeKey;
        int length = 7 - curpos * 3;
        int posDecoderMask_2 = 4 - curL * 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int vlInd;
        if (key == null) {
            messageMask = last + posDecoderMask_2 - 1;
            posDecoderMask_2++;
            vlInd = 0;
        } else {
            vlInd = 0;
        }
        // Each output byte is the previous one plus the next key byte minus 1, so every byte after
        // the first depends on all key bytes read before it; the loop ends right after writing
        // index length - 1.
        while (true) {
            decoded[vlInd] = (byte) messageMask;
            if (vlInd == last) {
                // This String constructor sets each char's high byte to 0, so a byte maps to the
                // char with the same low 8 bits, and negative bytes become chars 128-255 instead
                // of being charset-decoded.
                return new String(decoded, 0);
            }
            vlInd++;
            byte keyByte = key[posDecoderMask_2];
            posDecoderMask_2++;
            messageMask = messageMask + keyByte - 1;
        }
    }

    /**
     * A decodeSeed of 3 is what makes the seed and offset computed in getHashWrapper both 0.
     */
    static void initDecodeTables() {
        decodeKey = new byte[] {};
        decodeSeed = 3;
    }

    @SerializedName("terminalDictionary")
    private String mTerminalDictionaryHash;

    @SerializedName("v3DataDictionary")
    private String mV3DataDictionaryHash;

    @SerializedName("nonv3TagNames")
    private String mNonV3TagNamesHash;

    @SerializedName("referenceTags")
    private String mReferenceTagsHash;

    @SerializedName("exceptionFile")
    private String mExceptionFileHash;

    @SerializedName("capKeys")
    private String mCapKeysHash;

    @SerializedName("additionalInfo")
    private String mAdditionalInformation;

    @SerializedName("defaultTerminalData")
    private String mDefaultTerminalDataHash;

    @SerializedName("emvDataDictionary")
    private String mEmvDataDictionaryHash;

    @SerializedName("readerData")
    private String mReaderDataHash;

    @SerializedName("rederActivate")
    private String mReaderActivateHash;

    @SerializedName("readerInit")
    private String mReaderInitHash;

    @SerializedName("readerProfile")
    private String mReaderProfileHash;

    @SerializedName("certificateRevocationList")
    private String mCertificateRevocationListHash;


    /**
     * A constant whose CASE_BY_ORDINAL entry is 0 falls to the default branch and gets the
     * decodeText string. A matched case whose field Gson left unset passes null to
     * ByteArrayWrapper.
     */
    public final ByteArrayWrapper getHashWrapper(HashType hashType) {
        try {
            int step = flowIndex + 47;
            flowNext = step % 128;
            int stepParity = step % 2;
            // Computed before the switch so that the default branch still has a value to return.
            String hashString = decodeText(null, null, "\u0081\u0081\u0081\u0081", 127).intern();
            int[] switchMap = HashTypeSwitchMap.CASE_BY_ORDINAL;
            int index;
            try {
                Class hashTypeClass = HashType.class;
                // decodeSeed is 3 after static initialization, so seed and offset are both 0, and
                // these select the name decodeString builds.
                byte seed = (byte) (decodeSeed - 3);
                byte offset = (byte) seed;
                // The reflective call returns an Integer, which is auto-unboxed and used as the
                // index into the switch table.
                index = (Integer) hashTypeClass.getMethod(decodeString(seed, offset, (byte) offset), null).invoke(hashType, null);
            } catch (Throwable e) {
                // invoke wraps errors from the called method in InvocationTargetException.
                // Throwing getCause() surfaces the original error, while an error with no cause,
                // such as a missing method, is thrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next;
            // switchMap turns the constant's index into a case number assigned in
            // HashTypeSwitchMap's static block, so the field chosen for each case here must stay
            // in step with those assignments.
            switch (switchMap[index]) {
                case 1:
                    {
                        hashString = mCapKeysHash;
                        next = flowNext + 117;
                        flowIndex = next % 128;
                        int nextParity = next % 2;
                        break;
                    }
                case 2:
                    {
                        hashString = mCertificateRevocationListHash;
                        next = flowIndex + 55;
                        flowNext = next % 128;
                        int nextParity = next % 2;
                        break;
                    }
                case 3:
                    hashString = mReaderProfileHash;
                    break;
                case 4:
                    hashString = mReaderInitHash;
                    break;
                case 5:
                    hashString = mReaderDataHash;
                    break;
                case 6:
                    hashString = mReaderActivateHash;
                    break;
                case 7:
                    hashString = mV3DataDictionaryHash;
                    break;
                case 8:
                    hashString = mTerminalDictionaryHash;
                    break;
                case 9:
                    hashString = mEmvDataDictionaryHash;
                    break;
                case 10:
                    hashString = mDefaultTerminalDataHash;
                    break;
                case 11:
                    hashString = mNonV3TagNamesHash;
                    break;
                case 12:
                    hashString = mExceptionFileHash;
                    break;
                case 13:
                    hashString = mReferenceTagsHash;
                    break;
                case 14:
                    hashString = mAdditionalInformation;
                    break;
                default:
                    break;
            }
            return new ByteArrayWrapper(hashString);
        } catch (Throwable undeclared) {
            // Lets the checked Throwables from reflection leave a method that declares none.
            throw rethrow(undeclared);
        }
    }


    @Override
    public final String toString() {
        int step = flowIndex + 123;
        flowNext = step % 128;
        int stepParity = step % 2;
        String text = super.toString();
        int next = flowIndex + 119;
        flowNext = next % 128;
        int nextParity = next % 2;
        return text;
    }

    // Maps encoded indices, bytes or chars through the character table in reverse order
    private static String decodeText(int[] indices, String chars, String bytes, int shift) throws UnsupportedEncodingException {
        Object charSource = chars;
        int step = flowIndex + 59;
        flowNext = step % 128;
        // Both arms of the parity test reduce to bytes != null; when it holds, the string is
        // encoded as ISO-8859-1, which turns each char from 0 to 255 into one byte.
        byte[] byteSource = (byte[]) ((step % 2 == 0 ? bytes != null : (bytes != null ? 50 : 2) == 50) ? bytes.getBytes("ISO-8859-1") : bytes);
        if (chars != null) {
            int next = flowNext + 39;
            flowIndex = next % 128;
            int nextParity = next % 2;
            charSource = chars.toCharArray();
        }
        char[] charInput = (char[]) charSource;
        char[] table = charTable;
        int offset = charOffset;
        boolean byteMode = useByteInput;
        int curVal_i = 0;
        if (byteMode) {
            int next = flowIndex + 97;
            flowNext = next % 128;
            int nextParity = next % 2;
            int length = byteSource.length;
            char[] setBuff = new char[length];
            for (; curVal_i < length; curVal_i++) {
                // Reads from the end, so the output order is reversed. The signed byte value plus
                // shift indexes charTable, and charOffset is subtracted from the table entry to
                // give the output char.
                setBuff[curVal_i] = (char) (table[byteSource[length - 1 - curVal_i] + shift] - offset);
            }
            return new String(setBuff);
        }
        // True only when useCharInput is false; this path reads the int indices and subtracts
        // shift instead of adding it.
        if ((useCharInput ? 0 : 1) != 0) {
            int length = indices.length;
            char[] curveBuff = new char[length];
            while (curVal_i < length) {
                curveBuff[curVal_i] = (char) (table[indices[length - 1 - curVal_i] - shift] - offset);
                curVal_i++;
                int next = flowIndex + 103;
                flowNext = next % 128;
                int nextParity = next % 2;
            }
            return new String(curveBuff);
        }
        int length = charInput.length;
        char[] charBuff = new char[length];
        // The condition is just charIndex < length. Like the other paths, this one walks the input
        // backwards.
        for (int charIndex = 0; (charIndex < length ? 0 : 1) != 1; charIndex++) {
            charBuff[charIndex] = (char) (table[charInput[length - 1 - charIndex] - shift] - offset);
        }
        return new String(charBuff);
    }

    /**
     * Erasure turns the cast into a no-op, so any Throwable, checked or not, propagates. The
     * RuntimeException return type only lets callers write throw rethrow(x), so the compiler
     * treats the call as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
