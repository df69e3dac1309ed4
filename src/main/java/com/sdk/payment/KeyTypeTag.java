/*
 * Builds a TagList entry from a KeyType and a value. The name comes from a KeyType accessor that
 * is looked up and invoked by reflection, the tag from getTag, and the value is stored as given.
 * decode produces the accessor's method name from a byte table. Any failure, including an
 * exception thrown by the reflected accessor, leaves the constructor through sneakyThrow.
 */
package com.sdk.payment;

import com.billing.text.KeyType;
import com.s.tags.TagList;

public final class KeyTypeTag extends TagList {
    public static final byte[] ENCODED = {};
    public static final int SEED;

    static {
        SEED = 132;
    }

    public KeyTypeTag(KeyType keyType, String value) {
        try {
            String keyName;
            try {
                // The key name is read through an accessor resolved by reflection.
                Class<KeyType> type = KeyType.class;
                byte zero = (byte) 0;
                keyName = (String) type.getMethod(decode(zero, zero, zero), null).invoke(keyType, null);
            } catch (Throwable e) {
                // The reflection call wraps the accessor's own exception in an
                // InvocationTargetException. Rethrowing its cause surfaces the original exception
                // instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.name = keyName;
            this.tag = keyType.getTag();
            this.tagValue = value;
        } catch (Throwable t) {
            // sneakyThrow lets checked throwables escape a constructor that declares none.
            throw sneakyThrow(t);
        }
    }

    private static String decode(short count, short offset, byte seed) {
        // The output length is count * 3 + 4, so count 0 gives 4 bytes.
        int length = count * 3 + 4;
        byte[] source = ENCODED;
        // Each output byte is the previous byte minus the next table byte. The first byte is seed
        // * 3 + 110, and table reads start at index 4 - offset * 2.
        int value = seed * 3 + 110;
        int index = 4 - offset * 2;
        byte[] out = new byte[length];
        int last = length - 1;
        done: {
            int delta;
            int pos;
            if (source == null) {
                delta = index;
                pos = 0;
            } else {
                int current = 0;
                out[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break done;
                }
                delta = source[index];
            }
            while (true) {
                index++;
                value += -delta;
                int current = pos;
                out[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = source[index];
            }
        }
        // The String(byte[], int hibyte) constructor makes each char from one byte, with the given
        // value as the high byte.
        return new String(out, 0);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable passes through unchanged. The declared
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
