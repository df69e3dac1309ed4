package com.app.loader;

/**
 * Number-keyed class lookup: the class name is read from the table at the given offset and length.
 * The table holds no data.
 */
public final class ClassResolver {
    private static final char[] table = {};

    private ClassResolver() {}

    public static Object resolve(char key, int offset, int length) {
        try {
            return Class.forName(new String(table, offset, length));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
