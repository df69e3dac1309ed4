package com.sdk.runtime;

/**
 * Number-keyed class lookup: the class name is read from the table at the given offset and length.
 * The table holds no data.
 */
public final class ClassTable {
    private static final char[] table = {};

    private ClassTable() {}

    public static Object lookup(char key, int offset, int length) {
        try {
            return Class.forName(new String(table, offset, length));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
