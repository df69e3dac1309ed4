package com.cots.lookup;

/**
 * Number-keyed class lookup: the class name is read from the table at the given offset and length.
 * The table holds no data.
 */
public final class ClassLookup {
    private static final char[] table = {};

    private ClassLookup() {}

    public static Object find(char key, int offset, int length) {
        try {
            return Class.forName(new String(table, offset, length));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
