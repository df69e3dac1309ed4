package com.sylatix.terminalsdk.internal;

/**
 * Number-keyed class lookup: the class name is read from the table at the given offset and length.
 * The table holds no data.
 */
final class ReflectionLoader {
    private static final char[] table = {};

    private ReflectionLoader() {}

    static Object loadClass(int offset, char key, int length) {
        try {
            return Class.forName(new String(table, offset, length));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
