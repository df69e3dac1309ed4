// Stand-in for the payment kernel's byte helpers (outside code no registry serves).
package com.visa.vac.tc.emvconverter;

import java.io.ByteArrayOutputStream;

public final class Utils {
    private Utils() {}

    /** A two-byte tag as four hex digits, e.g. (short) 0x9F02 gives "9F02". */
    public static String shortToString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** Drops leading zero bytes of a hex tag name, e.g. "009C" gives "9C". */
    public static String trimLeadingZero(String hex) {
        while (hex.length() > 2 && hex.startsWith("00")) {
            hex = hex.substring(2);
        }
        return hex;
    }

    public static String getHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] fromHexString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Tag, length (short or long form) and value. */
    public static byte[] toTlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(fromHexString(tag));
        if (value.length > 0xFF) {
            out.write(0x82);
            out.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length & 0xFF);
        out.writeBytes(value);
        return out.toByteArray();
    }

    public static void arrayCopy(byte[] src, short srcOffset, byte[] dst, short dstOffset, short length) {
        System.arraycopy(src, srcOffset, dst, dstOffset, length);
    }
}
