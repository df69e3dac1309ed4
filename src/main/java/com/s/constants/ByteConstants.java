/*
 * Exposes one shared six-byte array constant, every byte the same value.
 */
package com.s.constants;

public final class ByteConstants {
    public static final byte[] BYTES = new byte[]{(byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99};
}
