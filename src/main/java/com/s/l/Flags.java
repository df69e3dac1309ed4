/*
 * Declares two boolean queries over a set of flag bits, implemented by BaseFlags.
 */
package com.s.l;

public interface Flags {
    boolean hasLowestFlag();

    boolean hasSaaS();
}
