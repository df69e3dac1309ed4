/*
 * Reads a named resource through a digest-computing stream and later checks the digest of the
 * bytes read against an expected value from the library manifest. A subclass calls openReader to
 * get a BufferedReader, consumes it, then calls verifyDigest with the same HashType. The
 * per-instance digestStream field carries the stream between those two calls. Reflective calls
 * take their class and method names from decode and their string argument from decodeChars. Every
 * reflective failure is unwrapped to its cause and rethrown unchanged through sneakyThrow, and all
 * methods also step the shared static counters flowState and flowToggle.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.NoSuchAlgorithmException;

public abstract class AbstractResourceReader {

    public static int keyOffset;
    /**
     * Byte table that decode walks and that openReader and verifyDigest index to build decode's
     * arguments; initStringKey assigns it.
     */
    private static byte[] encodedBytes;
    // branch state counters shared by all members
    private static int flowState;
    /**
     * Second shared counter; every update keeps it in 0..127 by taking the sum modulo 128.
     */
    private static int flowToggle;
    /**
     * Substitution table that decodeChars indexes with positions computed by CharCipher.
     */
    private static char[] cipherTable;
    /**
     * Key passed to every CharCipher call in decodeChars.
     */
    private static char shiftKey;
    /**
     * Created by openReader and read back by verifyDigest, so verification covers only what passed
     * through the stream this instance opened last.
     */
    private DigestInputStream digestStream;
    /**
     * Source of the raw resource stream, fixed at construction.
     */
    private ResourceProvider resourceProvider;

    static {
        // Runs before the counter assignments, so encodedBytes is set before any later static use
        // of decode.
        initStringKey();
        flowState = 0;
        flowToggle = 1;
        cipherTable = new char[]{};
        shiftKey = 3;
    }

    protected AbstractResourceReader(ResourceProvider provider) {
        resourceProvider = provider;
    }

    // Rebuilds an encoded string from the byte table.
    private static String decode(short start, short seed, int lengthSeed) {
        byte[] keys = encodedBytes;
        // Output holds lengthSeed + 6 bytes; a lengthSeed of 0 gives 6 bytes and reads five table
        // entries, keys[start + 4] through keys[start + 8].
        int length = lengthSeed + 6;
        int index = start + 4;
        // The first byte is seed * 3 + 100; for seed 5 that is 115, truncated to a byte only when
        // stored.
        int value = seed * 3 + 100;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (keys == null) {
            index++;
            value = last + value - 3;
        }

        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // This String constructor maps each byte to a char with a zero high byte, so
                // negative bytes become chars 128 to 255 rather than negative values.
                return new String(result, 0);
            }

            byte next = keys[index];
            position++;
            index++;
            // Each later byte is the previous value plus the next table entry minus 3, carried in
            // an int and truncated only when stored.
            value = value + next - 3;
        }
    }

    static void initStringKey() {
        encodedBytes = new byte[]{};
        keyOffset = 0xf3;
    }

    // Decodes character pairs through the cipher table.
    private static String decodeChars(String inputStr, byte shift, int length) {
        char[] str = null;
        if (inputStr != null) {
            str = inputStr.toCharArray();
            flowToggle = (flowState + 5) % 128;
        }
        char[] cArr = new char[length];
        // An odd length decodes its final character alone by subtracting shift, leaving an even
        // count for the pair loop; length 5 handles index 4 here and then pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            --length;
            cArr[length] = (char) (str[length] - shift);
            flowState = (flowToggle + 45) % 128;
        }

        boolean hasPairs = length > 1;

        if (hasPairs) {
            flowToggle = (flowState + 101) % 128;

            for (int i = 0; i < length; i += 2) {
                char first;
                char second;
                // The parity of flowState + 51 decides whether the pair's second character is read
                // or the first is repeated; a repeated character always takes the subtract-shift
                // path below.
                int step = flowState + 51;
                flowToggle = step % 128;
                if (step % 2 != 0) {
                    first = str[i];
                    second = str[i + 1];
                } else {
                    first = str[i];
                    second = first;
                }

                // Two different characters are substituted by their grid position: same row
                // advances both columns with nextPosition, same column advances both rows,
                // otherwise each keeps its column and takes the other's row.
                if (first != second) {
                    int firstColumn = CharCipher.columnOf(first, shiftKey);
                    int firstRow = CharCipher.rowOf(first, shiftKey);
                    int secondColumn = CharCipher.columnOf(second, shiftKey);
                    int secondRow = CharCipher.rowOf(second, shiftKey);
                    int firstIndex;
                    int secondIndex;
                    if (firstRow == secondRow) {
                        flowToggle = (flowState + 77) % 128;
                        int nextFirstColumn = CharCipher.nextPosition(firstColumn, shiftKey);
                        int nextSecondColumn = CharCipher.nextPosition(secondColumn, shiftKey);
                        firstIndex = CharCipher.indexOf(nextFirstColumn, firstRow, shiftKey);
                        secondIndex = CharCipher.indexOf(nextSecondColumn, secondRow, shiftKey);
                        cArr[i] = cipherTable[firstIndex];
                        cArr[i + 1] = cipherTable[secondIndex];
                    } else if (firstColumn != secondColumn) {
                        firstIndex = CharCipher.indexOf(firstColumn, secondRow, shiftKey);
                        secondIndex = CharCipher.indexOf(secondColumn, firstRow, shiftKey);
                        cArr[i] = cipherTable[firstIndex];
                        cArr[i + 1] = cipherTable[secondIndex];
                    } else {
                        flowToggle = (flowState + 91) % 128;
                        int nextFirstRow = CharCipher.nextPosition(firstRow, shiftKey);
                        int nextSecondRow = CharCipher.nextPosition(secondRow, shiftKey);
                        firstIndex = CharCipher.indexOf(firstColumn, nextFirstRow, shiftKey);
                        secondIndex = CharCipher.indexOf(secondColumn, nextSecondRow, shiftKey);
                        cArr[i] = cipherTable[firstIndex];
                        cArr[i + 1] = cipherTable[secondIndex];
                    }
                } else {
                    // Equal characters fall back to a plain shift, each output char being the
                    // input char minus shift.
                    cArr[i] = (char) (first - shift);
                    cArr[i + 1] = (char) (second - shift);
                }
            }
        }

        return new String(cArr);
    }

    /**
     * The returned reader feeds the digest as bytes are consumed; because BufferedReader and
     * InputStreamReader read ahead in blocks, the digest covers every byte pulled into their
     * buffers, not just the lines handed back.
     */
    protected final BufferedReader openReader(HashType hashType) throws LibraryCheckedException {
        try {
            try {
                InputStream resource = this.resourceProvider.getResource(hashType.getResourceName());
                // The interned string is the single argument of the static method invoked
                // reflectively below.
                String name = decodeChars("", (byte) 63, 5).intern();
                Object digest;
                try {
                    Class<?> digestClass = Class.forName(decode(encodedBytes[74], encodedBytes[68], encodedBytes[26]));
                    // Invoked with a null receiver, so the named method must be static; its result
                    // becomes the stream constructor's second argument.
                    digest = digestClass.getMethod(decode((short) 76, encodedBytes[4], encodedBytes[66]), String.class)
                            .invoke(null, new Object[]{name});
                } catch (Throwable thrown) {
                    // Reflection wraps exceptions thrown by the invoked code, so the cause is
                    // rethrown to surface the original type, which lets the
                    // NoSuchAlgorithmException catch below see it.
                    if (thrown.getCause() != null) {
                        throw thrown.getCause();
                    }

                    throw thrown;
                }

                DigestInputStream digestIS;
                try {
                    Class<?> streamClass = Class.forName(decode((byte) (encodedBytes[14] + 1), encodedBytes[68], encodedBytes[58]));
                    Class<?>[] parameterTypes = new Class<?>[2];
                    parameterTypes[0] = InputStream.class;
                    parameterTypes[1] = Class.forName(decode(encodedBytes[74], encodedBytes[68], encodedBytes[26]));
                    // The two parameter types are InputStream and the same decoded class used for
                    // the digest, matching the resource and digest passed in.
                    digestIS = (DigestInputStream) streamClass.getDeclaredConstructor(parameterTypes)
                            .newInstance(new Object[]{resource, digest});
                } catch (Throwable thrown) {
                    if (thrown.getCause() != null) {
                        throw thrown.getCause();
                    } else {
                        throw thrown;
                    }
                }

                // Assigned only after the stream is built, so a failure above leaves any earlier
                // stream in place.
                digestStream = digestIS;
            } catch (NoSuchAlgorithmException e) {
                // Only NoSuchAlgorithmException maps to a library code; every other throwable
                // leaves through sneakyThrow with its original type.
                throw new LibraryCheckedException(ExceptionCode.XCE14);
            }

            flowState = (flowToggle + 107) % 128;
            // InputStreamReader without a charset decodes with the platform default encoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(digestStream));
            flowState = (flowToggle + 91) % 128;
            return reader;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Precondition: openReader has run on this instance and the caller has finished reading, since
     * the digest reflects exactly the bytes consumed so far from digestStream.
     */
    protected final void verifyDigest(HashType hashType) throws LibraryCheckedException {
        try {
            ByteArrayWrapper expectedDigest = LibraryConfiguration.manifest.getHashWrapper(hashType);
            DigestInputStream digestIS = digestStream;
            Object digest;
            try {
                Class<?> streamClass = Class.forName(decode((byte) (encodedBytes[14] + 1), encodedBytes[68], encodedBytes[58]));
                // A no-argument method on the stream returns the digest object, and a no-argument
                // method on that object below yields the raw bytes.
                digest = streamClass.getMethod(decode(encodedBytes[27], encodedBytes[4], (byte) -encodedBytes[72]), null)
                        .invoke(digestIS, null);
            } catch (Throwable thrown) {
                if (thrown.getCause() != null) {
                    throw thrown.getCause();
                }

                throw thrown;
            }

            byte[] actualDigest;
            try {
                Class<?> digestClass = Class.forName(decode(encodedBytes[74], encodedBytes[68], encodedBytes[26]));
                byte first = (byte) (encodedBytes[23] - 1);
                byte second = encodedBytes[27];
                actualDigest = (byte[]) digestClass.getMethod(decode(first, second, second), null).invoke(digest, null);
            } catch (Throwable thrown) {
                if (thrown.getCause() != null) {
                    throw thrown.getCause();
                }

                throw thrown;
            }

            ByteArrayWrapper actual = new ByteArrayWrapper(actualDigest);
            // Both sides are rendered as hex text and compared ignoring case, so letter case in
            // either rendering doesn't matter; any difference, including in length, raises XCE24.
            if (!expectedDigest.toHexString().equalsIgnoreCase(actual.toHexString())) {
                throw new LibraryCheckedException(ExceptionCode.XCE24);
            }
            flowToggle = (flowState + 65) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected final boolean hasValidLength(HashType hashType) {
        // True only when the manifest's expected hash for this type is exactly 20 bytes; it never
        // touches the stream, so it can run before or after openReader.
        boolean valid = LibraryConfiguration.manifest.getHashWrapper(hashType).length() == 20;
        flowState = (flowToggle + 87) % 128;
        return valid;
    }

    @Override
    public final String toString() {
        // With the initial counters (flowState 0, flowToggle 1) this sets flowState to 56 and then
        // flowToggle to 123; the returned text is Object's default.
        flowState = (flowToggle + 55) % 128;
        String text = super.toString();
        flowToggle = (flowState + 67) % 128;
        return text;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged whether checked
        // or not; the RuntimeException return type only lets callers write throw sneakyThrow(...)
        // so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
