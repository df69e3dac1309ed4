/*
 * Concrete Flags type; both constructors hand the flags mask to BaseFlags for its bit queries.
 */
package com.s.l;

public final class SimpleFlags extends BaseFlags {
    public SimpleFlags(int id, int code, int flags) {
        super(flags);
    }

    public SimpleFlags(int id, int code, int flags, byte variant) {
        super(flags);
    }

}
