/*
 * Keeps an int bit mask set once in the constructor and answers both Flags queries by testing one
 * fixed bit of it.
 */
package com.s.l;

public abstract class BaseFlags implements Flags {
    private final int flags;

    protected BaseFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public final boolean hasLowestFlag() {
        // Tests the bit of value 1; for example, flags 17 gives true here and in hasSaaS, since 17
        // is 16 plus 1.
        return (this.flags & 0x00000001) != 0;
    }

    @Override
    public final boolean hasSaaS() {
        return (this.flags & 0x00000010) != 0;
    }
}
