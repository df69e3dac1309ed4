/*
 * Wraps a byte array with hex conversion in both directions, appending, and equality by content.
 * The array passed in is kept, not copied, so caller and wrapper share it until append replaces it
 * with a longer copy.
 */
package com.sylatix.terminalsdk.utility;

import java.util.Arrays;

/** A growable byte string compared by content. */
public class ByteArrayWrapper implements Cloneable {
    private byte[] data;

    public ByteArrayWrapper(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    /** From a hex string, e.g. a hash in the manifest. */
    public ByteArrayWrapper(String hex) {
        this(hexToBytes(hex));
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Each pair of hex digits makes one byte, so 9F02 gives 9F 02. An odd trailing digit is
        // dropped, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public String toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // For a Byte argument, %02X prints the unsigned value, so 0x9F gives 9F.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public byte[] getBytes() {
        return data;
    }

    public void append(byte[] more) {
        byte[] joined = Arrays.copyOf(data, data.length + more.length);
        System.arraycopy(more, 0, joined, data.length, more.length);
        data = joined;
    }

    public int length() {
        return data.length;
    }

    @Override
    public ByteArrayWrapper clone() {
        return new ByteArrayWrapper(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayWrapper && Arrays.equals(data, ((ByteArrayWrapper) other).data);
    }

    @Override
    public int hashCode() {
        // The hash follows the content, so an append changes it.
        return Arrays.hashCode(data);
    }
}
