/*
 * Holds one certification authority public key as Gson-mapped string fields and turns its modulus,
 * exponent and checksum into bytes through a static one-String method found by reflection, whose
 * class and method names decodeString rebuilds at run time from stringTable. verifyChecksum joins
 * the caller's prefix with the key index, modulus and exponent and converts the joined text the
 * same way. It feeds that text to a digest object obtained reflectively and compares the output
 * with the converted stored checksum. The static block must fill the tables before any of these
 * methods run. Failures are either mapped to LibraryCheckedException codes or passed on unchanged
 * through rethrow.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Certification Authority public key with its index, algorithm indicators, modulus, exponent and checksum.
 */
public final class CaPublicKey {

    /**
     * Gson fills each field from the JSON key named in its annotation, so renaming a Java field is
     * harmless but changing an annotation value breaks parsing; all six stay in text form and are
     * converted only on request.
     */
    @SerializedName("CA_Public_Key_Index")
    private String mPublicKeyIndex;

    @SerializedName("CA_Public_Key_Algorithm_Indicator")
    private String mPublicKeyAlgorithm;

    @SerializedName("CA_Hash_Algorithm_Indicator")
    private String mHashAlgorithm;

    @SerializedName("CA_Public_Key_Modulus")
    private String mModulus;

    @SerializedName("CA_Public_Key_Exponent")
    private String mExponent;

    @SerializedName("CA_Public_Key_Checksum")
    private String mChecksum;

    /**
     * Converts the modulus to bytes through a reflectively resolved method.
     *
     * @return byte array containing the modulus
     */
    public final byte[] getModulusBytes() throws LibraryCheckedException {
        byte[] b = null;
        try {
            try {
                try {
                    // The class name and the method name both come from decodeString seeded with
                    // entries of stringTable; getExponentBytes and both conversions in
                    // verifyChecksum use the same seeds, so all four conversions go through one
                    // method.
                    byte[] table = stringTable;
                    byte first = table[4];
                    byte second = table[8];
                    Class<?> targetCls = Class.forName(decodeString(first, second, (byte) (second | 0x12)));
                    Method targetMtd = targetCls.getMethod(decodeString(table[8], table[4], table[50]), String.class);

                    Object[] params = {mModulus};
                    // The method is invoked as static, with a null receiver and mModulus as its
                    // single argument, and its result is cast to byte[].
                    b = (byte[]) targetMtd.invoke(null, params);
                } catch (Throwable t) {
                    // Unwrap the failure raised inside the invoked method
                    Throwable cause = t.getCause();
                    // Reflective invocation wraps a failure of the called method in an exception
                    // whose cause is the real failure, so the cause is thrown instead; a failure
                    // without a cause is thrown as it is.
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } catch (LibraryUncheckedException e) {
                // A LibraryUncheckedException from the conversion becomes code XCA02 and any other
                // Exception becomes XCA03; Errors pass both handlers untouched.
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            } catch (Exception e) {
                throw new LibraryCheckedException(ExceptionCode.XCA03);
            }
        } catch (Throwable undeclared) {
            // The outer handler also catches the new LibraryCheckedException and any Error and
            // rethrows them unchanged; it exists so the compiler accepts the inner throw of a
            // plain Throwable.
            throw rethrow(undeclared);
        }
        return b;
    }

    /**
     * Converts the exponent to bytes through a reflectively resolved method.
     *
     * @return byte array containing the exponent
     */
    public final byte[] getExponentBytes() throws LibraryCheckedException {
        byte[] b = null;
        try {
            try {
                try {
                    byte[] table = stringTable;
                    byte first = table[4];
                    byte second = table[8];
                    Class<?> targetCls = Class.forName(decodeString(first, second, (byte) (second | 0x12)));
                    Method targetMtd = targetCls.getMethod(decodeString(table[8], table[4], table[50]), String.class);

                    Object[] params = {mExponent};
                    // Same path as getModulusBytes with mExponent as the argument, so the two
                    // methods must be changed together.
                    b = (byte[]) targetMtd.invoke(null, params);
                } catch (Throwable t) {
                    // Unwrap the failure raised inside the invoked method
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } catch (LibraryUncheckedException e) {
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            } catch (Exception e) {
                throw new LibraryCheckedException(ExceptionCode.XCA03);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
        return b;
    }

    /**
     * @return the public key index
     */
    public final String getPublicKeyIndex() {
        return mPublicKeyIndex;
    }

    /**
     * Compares the stored checksum with the one computed over the given prefix, the key index, the modulus and the exponent.
     *
     * @param rid value placed before the key data
     * @throws LibraryCheckedException when checksum validation fails
     */
    final void verifyChecksum(String rid) throws LibraryCheckedException {
        try {
            // The pieces are joined in a fixed order: rid first, then index, modulus and exponent.
            // StringBuffer appends a null piece as the text null, so a null still reaches the
            // digest.
            StringBuffer keyData = new StringBuffer();
            keyData.append(rid);
            keyData.append(mPublicKeyIndex);
            keyData.append(mModulus);
            keyData.append(mExponent);

            // A static field of a reflectively loaded class supplies the argument for the factory
            // call below; the same class is named again as that call's parameter type, so both
            // loadClass calls must keep identical arguments.
            Object algorithm = ((Class<?>) ReflectionLoader.loadClass(6912, '\u30cd', 40)).getField("").get(null);

            Object digest;
            try {
                // The digest object comes from a static method of a second loaded class, given the
                // field value just read.
                digest = ((Class<?>) ReflectionLoader.loadClass(6756, '\uf94c', 38))
                        .getMethod("", (Class<?>) ReflectionLoader.loadClass(6912, '\u30cd', 40))
                        .invoke(null, new Object[]{algorithm});
            } catch (Throwable t) {
                // Rethrow the failure returned by a reflectively resolved accessor, if any
                Throwable wrapped;
                // decodeName builds the name of a no-argument Throwable method; any Throwable it
                // returns for t is thrown in place of t, and t itself is thrown only when that
                // result is null.
                try {
                    wrapped = (Throwable) Throwable.class.getMethod(decodeName()).invoke(t);
                } catch (Throwable lookupFailure) {
                    Throwable cause = lookupFailure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw lookupFailure;
                }
                if (wrapped != null) {
                    throw wrapped;
                }
                throw t;
            }

            // The joined text is converted to bytes with the same reflective method used for the
            // modulus, under the same XCA02 and XCA03 mapping.
            String keyDataHex = keyData.toString();
            byte[] table;
            Object inputData;
            try {
                try {
                    Object[] params = {keyDataHex};
                    table = stringTable;
                    byte first = table[4];
                    byte second = table[8];
                    inputData = Class.forName(decodeString(first, second, (byte) (second | 0x12)))
                            .getMethod(decodeString(table[8], table[4], table[50]), String.class).invoke(null, params);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } catch (LibraryUncheckedException e) {
                throw new LibraryCheckedException(ExceptionCode.XCA02);
            } catch (Exception e) {
                throw new LibraryCheckedException(ExceptionCode.XCA03);
            }
            // The byte count handed to the digest is half the character count of the joined text,
            // so the digest reads one byte for each two characters; for example, 296 and 297
            // characters both give 148.
            int length = keyData.length() / 2;

            byte[] result;
            try {
                // The digest method is looked up on a third loaded class and invoked on digest
                // with the converted bytes, offset 0 and that length; its byte[] result is the
                // computed checksum.
                result = (byte[]) ((Class<?>) ReflectionLoader.loadClass(6874, '\uc753', 38))
                        .getMethod("", new Class<?>[]{byte[].class, int.class, int.class})
                        .invoke(digest, new Object[]{inputData, 0, length});
            } catch (Throwable t) {
                Throwable wrapped;
                try {
                    wrapped = (Throwable) Throwable.class.getMethod(decodeName()).invoke(t);
                } catch (Throwable lookupFailure) {
                    Throwable cause = lookupFailure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw lookupFailure;
                }
                if (wrapped != null) {
                    throw wrapped;
                }
                throw t;
            }

            byte[] givenChecksum;
            try {
                // The stored checksum is converted with the same method but outside the XCA02 and
                // XCA03 mapping, so its failures reach the caller unmapped through rethrow.
                Object[] params = {mChecksum};
                byte first = table[4];
                byte second = table[8];
                givenChecksum = (byte[]) Class.forName(decodeString(first, second, (byte) (second | 0x12)))
                        .getMethod(decodeString(table[8], table[4], table[50]), String.class).invoke(null, params);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Arrays.equals requires equal length and equal bytes and treats two null arrays as
            // equal; a mismatch raises XCA04, which the outer handler passes on unchanged.
            if (!Arrays.equals(result, givenChecksum)) {
                throw new LibraryCheckedException(ExceptionCode.XCA04); // checksum mismatch
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final String describe(int mode) {
        // The mode argument is ignored and the result is the default Object form of class name and
        // hash code, which toString reuses with mode 0.
        return super.toString();
    }

    @Override
    public final String toString() {
        return describe(0);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so any Throwable, checked or not, leaves the method
        // as it is; the RuntimeException return type only lets callers write throw rethrow(x) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }

    static void initStringTable() {
        // Replaces the table and key index; it must run before any conversion, because
        // decodeString reads stringTable on every call.
        stringTable = new byte[]{};
        stringKeyIndex = 6;
    }

    public static byte[] stringTable = null;
    public static int stringKeyIndex = 0;

    private static String decodeString(short lengthSeed, byte valueSeed, short positionSeed) {
        byte[] table = stringTable;
        // Output length grows by 26 per unit of lengthSeed, so a seed of 2 gives 72 characters;
        // each later byte is the previous value minus the table byte at the next position minus 2.
        int length = lengthSeed * 26 + 20;
        int value = valueSeed * 5 + 99;
        int position = positionSeed + 4;
        byte[] out = new byte[length];
        int index = -1;
        int last = length - 1;
        // A null table switches to a different starting value, derived from position.
        if (table == null) {
            value = position + -value - 2;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index == last) {
                // The String constructor with high byte 0 maps each byte to the char with the same
                // low eight bits, so only values 0 to 255 occur, and negative bytes become 128 to
                // 255.
                return new String(out, 0);
            }
            value = value + -table[position] - 2;
        }
    }

    private static byte[] keyBytes;

    /**
     * Builds an eight-character name starting at value 103 when keyBytes is set; each next value
     * is the previous one minus the keyBytes entry at the following position, read from index 4
     * on, minus 9.
     */
    private static String decodeName() {
        byte[] b = keyBytes;
        byte[] nameBytes = new byte[8];
        int start = 3;
        int seed = 103;
        int index;
        int position;
        int value;
        if (b == null) {
            value = start - seed - 9;
            position = 3;
            index = 0;
        } else {
            index = 0;
            position = 3;
            value = 103;
        }
        while (true) {
            nameBytes[index] = (byte) value;
            position++;
            int nextIndex = index + 1;
            if (index == 7) {
                return new String(nameBytes, 0);
            }
            value = value - b[position] - 9;
            index = nextIndex;
        }
    }

    static {
        // The static block runs after the field initializers declared above it, so the values set
        // here are not overwritten by their null and 0 defaults; moving it before those
        // declarations would leave stringTable null.
        initStringTable();
        keyBytes = new byte[]{};
    }

    public static final int keyLength = 138;
}
