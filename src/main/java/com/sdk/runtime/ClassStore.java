package com.sdk.runtime;

/**
 * Number-keyed class lookup of the config classes, read from its own table like {@link ClassTable}.
 * The table holds no data.
 */
public final class ClassStore {
    private static final char[] table = {};

    private ClassStore() {}

    public static Object load(char key, int offset, int length) {
        try {
            return Class.forName(new String(table, offset, length));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
